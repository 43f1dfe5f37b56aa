/*
 * Wraps a native ad as a diffable list entry keyed by the ad's id.
 */
package me.zenlarel.gun_mod.features.list.ui.items

import me.zenlarel.core.data.domain.item.DiffItem
import me.zenlarel.core.data.model.ads.NativeAdWrapper

data class AdItem(
    val item: NativeAdWrapper
) : DiffItem {
    override val itemId: String = item.id
    override val itemHash: Int = item.hashCode()
}
