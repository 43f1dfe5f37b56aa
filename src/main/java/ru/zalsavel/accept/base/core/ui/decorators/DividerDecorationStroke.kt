/*
 * Pairs an Int color with an Int width; neither has a default, so both must be given.
 */
package ru.zalsavel.accept.base.core.ui.decorators

data class DividerDecorationStroke(
    val color: Int,
    val width: Int,
)
