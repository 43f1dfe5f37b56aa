package me.zenlarel.core.data.domain.item

/** A list item that DiffUtil can match by [itemId] and compare by [itemHash]. */
interface DiffItem {
    val itemId: String
    val itemHash: Int
}
