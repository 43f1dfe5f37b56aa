/*
 * Data events for the download screen, each carrying one payload: a download error, per-mod
 * download states, or a loaded native ad.
 */
package me.zenlarel.download.ui

import com.google.android.gms.ads.nativead.NativeAd
import me.zenlarel.core.data.model.download.DownloadError
import me.zenlarel.core.data.model.download.DownloadMod
import me.zenlarel.gun_mod.core.platform.DataEvent

sealed class DownloadDataEvent : DataEvent {
    /**
     * A plain class, so unlike its sibling events it has no value-based equality or copy.
     */
    class ErrorDownload(val error: DownloadError) : DownloadDataEvent()
    data class ModsLoadingStateChange(
        val downloading: Map<String, DownloadMod.ModDownloadState>
    ) : DownloadDataEvent()

    data class AdLoaded(val nativeAd: NativeAd) : DownloadDataEvent()
}
