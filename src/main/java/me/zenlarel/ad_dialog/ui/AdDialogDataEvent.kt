/*
 * Data events the ad dialog's view model raises once its native ad load ends.
 */
package me.zenlarel.ad_dialog.ui

import com.google.android.gms.ads.nativead.NativeAd
import me.zenlarel.gun_mod.core.platform.DataEvent

sealed class AdDialogDataEvent : DataEvent {
    data class AdLoaded(val nativeAd: NativeAd) : AdDialogDataEvent()
    object AdFailed : AdDialogDataEvent()
}
