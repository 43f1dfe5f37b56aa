/*
 * Data events for the list view model: the loaded catalogue of addons and, separately, the loaded
 * native ads.
 */
package me.zenlarel.gun_mod.features.list.ui

import me.zenlarel.core.data.model.ads.NativeAdWrapper
import me.zenlarel.core.data.model.backend.Addon
import me.zenlarel.gun_mod.core.platform.DataEvent

sealed class ListDataEvent : DataEvent {
    data class OnModsLoaded(val items: List<Addon>) : ListDataEvent()
    data class OnAdsLoaded(val adItems: List<NativeAdWrapper>) : ListDataEvent()
}
