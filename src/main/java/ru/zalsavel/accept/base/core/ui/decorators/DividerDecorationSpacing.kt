/*
 * Integer spacing where vertical defaults to horizontal, copied into an Android Rect.
 */
package ru.zalsavel.accept.base.core.ui.decorators

import android.graphics.Rect

data class DividerDecorationSpacing(
    val horizontal: Int = 0,
    val vertical: Int = horizontal,
) {
    /**
     * Rect.set takes left, top, right, bottom, so DividerDecorationSpacing(8, 2) sets the Rect to
     * (8, 2, 8, 2).
     */
    fun updateOutRect(outRect: Rect) {
        return outRect.set(horizontal, vertical, horizontal, vertical)
    }
}
