/*
 * Holds a mod's display data and detail-click handler as a diffable list entry.
 */
package me.zenlarel.gun_mod.features.list.ui.items

import me.zenlarel.core.data.domain.item.DiffItem
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails

data class OrdinaryItem(
    val title: String,
    val author: String,
    val version: String,
    val description: String,
    val pictureUrl: String,
    val files: ModDetails.Files,
    val detailedGuideUrl: String?,
    val onDetailsClick: (ModDetails) -> Unit
) : DiffItem {
    /**
     * Identity is the description, so entries with equal descriptions count as the same item.
     */
    override val itemId: String
        get() = description

    override val itemHash: Int
        get() = hashCode()
}
