/*
 * Holds the download screen's state: a mod's details, an optional native ad, and four download
 * button states, each built by default from one of the mod's files plus its title. Each button's
 * state subclass decides which of that button's views show.
 */
package me.zenlarel.download.ui

import com.google.android.gms.ads.nativead.NativeAd
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails

data class ViewState(
    val modDetails: ModDetails,
    val nativeAd: NativeAd? = null,
    val downloadWorldButton: DownloadButtonState = createInitButtonState(
        download = modDetails.files.world,
        title = modDetails.title
    ),
    val downloadBehaviourButton: DownloadButtonState = createInitButtonState(
        download = modDetails.files.behaviourPack,
        title = modDetails.title
    ),
    val downloadResourceButton: DownloadButtonState = createInitButtonState(
        download = modDetails.files.resourcePack,
        title = modDetails.title
    ),
    val downloadMcPackButton: DownloadButtonState = createInitButtonState(
        download = modDetails.files.pack,
        title = modDetails.title
    )
) {
    /**
     * Computed once at construction, so showing or removing an ad means creating a copy with a
     * different nativeAd.
     */
    val isAdVisible: Boolean = nativeAd != null
    
    val isHaveInfo: Boolean = modDetails.detailedGuideUrl != null
    
    /**
     * Each button is in one of four states, and every visibility flag below is derived from which
     * one it is.
     */
    sealed class DownloadButtonState {
        /**
         * Lazy so the check runs after construction, when the NotPresent object is fully assigned.
         */
        val isContainerVisible: Boolean by lazy { this != NotPresent }
        /**
         * Visible while Ready or Downloading but enabled only when Ready, so during a download the
         * button stays shown yet unclickable beside the spinner.
         */
        val isDownloadVisible: Boolean by lazy { this is Ready || this == Downloading }
        val isDownloadEnabled: Boolean by lazy { this is Ready }
        val isInstallVisible: Boolean by lazy { this is Downloaded }
        val isSpinnerVisible: Boolean by lazy { this == Downloading }
        
        object NotPresent : DownloadButtonState()
        
        data class Ready(
            val url: String,
            val title: String
        ) : DownloadButtonState()
        
        object Downloading : DownloadButtonState()
        
        data class Downloaded(
            val localUri: String,
            val mimeType: String
        ) : DownloadButtonState()
    }
}
