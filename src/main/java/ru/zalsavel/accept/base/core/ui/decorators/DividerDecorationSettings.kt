/*
 * Groups a required stroke with margin, spacing and last-item settings; all but stroke have
 * defaults, so DividerDecorationSettings(stroke) uses zero margin and spacing.
 */
package ru.zalsavel.accept.base.core.ui.decorators

data class DividerDecorationSettings(
    val stroke: DividerDecorationStroke,
    val margin: DividerDecorationMargin = DividerDecorationMargin(),
    val spacing: DividerDecorationSpacing = DividerDecorationSpacing(),
    val withLastItem: Boolean = false,
)
