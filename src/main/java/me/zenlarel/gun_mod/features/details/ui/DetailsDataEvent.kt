/*
 * Results of the native ad load on the details screen: either a loaded ad, or a single event for
 * failure or timeout.
 */
package me.zenlarel.gun_mod.features.details.ui

import com.google.android.gms.ads.nativead.NativeAd
import me.zenlarel.gun_mod.core.platform.DataEvent

sealed class DetailsDataEvent : DataEvent {
    data class AdLoaded(val nativeAd: NativeAd) : DetailsDataEvent()
    object AdFailedOrTimeout : DetailsDataEvent()
}
