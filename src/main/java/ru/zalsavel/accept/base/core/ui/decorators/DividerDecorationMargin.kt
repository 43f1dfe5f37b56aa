/*
 * Float margins on four sides, where an omitted side copies its opposite.
 */
package ru.zalsavel.accept.base.core.ui.decorators

data class DividerDecorationMargin(
    val start: Float = 0f,
    val end: Float = start,
    val top: Float = 0f,
    val bottom: Float = top,
)
