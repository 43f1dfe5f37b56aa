/*
 * Display settings; the two button colors default to eight-digit ARGB hex strings.
 */
package me.zenlarel.core.data.model.backend

data class Preferences(
    val adBtnColor: String = "#FFFF0000",
    val adBtnTextColor: String = "#FFDEDEDE",
    val contentBtnText: String = "",
    val inListAdVariant: String = ""
)
