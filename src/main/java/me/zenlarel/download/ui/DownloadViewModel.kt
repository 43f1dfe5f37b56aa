/*
 * Drives the download screen for one mod by turning repository flows, a one-shot native ad request
 * and user clicks into view state and navigation. Download errors become ErrorDownload data
 * events, which log and emit a single error event. Maps of download states become button states
 * for each of the mod's four file slots. A loaded ad is stored in the state. Download and info
 * clicks open an ad dialog that carries the mod details and the action to take once the ad has
 * been shown. Back exits through the main router.
 */
package me.zenlarel.download.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.zenlarel.core.data.AdUnits
import me.zenlarel.core.data.AnalyticsRepository
import me.zenlarel.core.data.DownloadRepository
import me.zenlarel.core.data.NativeAdRepository
import me.zenlarel.core.data.model.ads.NativeAdState
import me.zenlarel.core.data.model.download.DownloadMod
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.AdDialogArgs
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.AdDialogScreens
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.NavigateAfterShow
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.core.platform.BaseViewModel
import me.zenlarel.gun_mod.core.platform.DataEvent
import me.zenlarel.gun_mod.core.platform.ErrorEvent
import me.zenlarel.gun_mod.core.platform.Event
import me.zenlarel.gun_mod.core.platform.UiEvent
import timber.log.Timber

/**
 * modDetails seeds the initial state and is reused for analytics and navigation. The two
 * repositories without val are used only inside init, so they are not kept as fields.
 */
class DownloadViewModel(
    private val navigation: Navigation,
    private val modDetails: ModDetails,
    nativeAdRepository: NativeAdRepository,
    downloadRepository: DownloadRepository,
    private val analyticsRepository: AnalyticsRepository
) : BaseViewModel<ViewState>() {

    init {
        // Both collectors live in viewModelScope, so they stop when the view model is cleared.
        downloadRepository.errorFlow.onEach {
            processDataEvent(DownloadDataEvent.ErrorDownload(it))
        }.launchIn(viewModelScope)
        downloadRepository.downloadedMods.onEach {
            processDataEvent(DownloadDataEvent.ModsLoadingStateChange(it))
        }.launchIn(viewModelScope)
        // The ad request runs once on Dispatchers.Default. Error and Timeout deliberately leave
        // the state without an ad.
        viewModelScope.launch(Dispatchers.Default) {
            val nativeAds =
                nativeAdRepository.getNativeAds(AdUnits.DOWNLOAD_IN_CONTENT)
            when (nativeAds) {
                is NativeAdState.Error -> {
                }
                is NativeAdState.Loaded -> {
                    // Only the first ad is used, and an empty Loaded list leaves nativeAd unset,
                    // the same as a failure.
                    if (nativeAds.ads.isNotEmpty()) {
                        processDataEvent(DownloadDataEvent.AdLoaded(nativeAds.ads.first().nativeAd))
                    }
                }
                is NativeAdState.Timeout -> {
                }
            }
        }
    }

    override fun initialViewState() = ViewState(
        modDetails
    )

    /**
     * Events that are neither data nor UI events leave the state unchanged.
     */
    override fun reduce(event: Event): ViewState {
        return when (event) {
            is DataEvent -> dispatchDataEvent(event)
            is UiEvent -> dispatchUiEvent(event)
            else -> previousState
        }
    }

    private fun dispatchDataEvent(event: DataEvent): ViewState {
        return when (event) {
            is DownloadDataEvent.AdLoaded -> previousState.copy(nativeAd = event.nativeAd)
            is DownloadDataEvent.ModsLoadingStateChange -> {
                // Each file slot is resolved by looking up its URL in the download map. For
                // example, a null world URL gives NotPresent, a URL missing from the map gives
                // Ready, and a URL mapped to LOADING gives Downloading.
                val packState = event.downloading.toButtonState(
                    viewState.value.modDetails.files.pack,
                    viewState.value.modDetails.title,
                )
                val resourcePackState = event.downloading.toButtonState(
                    viewState.value.modDetails.files.resourcePack,
                    viewState.value.modDetails.title
                )
                val behaviourState = event.downloading.toButtonState(
                    viewState.value.modDetails.files.behaviourPack,
                    viewState.value.modDetails.title
                )

                val worldState = event.downloading.toButtonState(
                    viewState.value.modDetails.files.world,
                    viewState.value.modDetails.title
                )
                // Only the four button fields are replaced, so nativeAd and modDetails carry over
                // from the previous state.
                previousState.copy(
                    downloadMcPackButton = packState,
                    downloadResourceButton = resourcePackState,
                    downloadBehaviourButton = behaviourState,
                    downloadWorldButton = worldState
                )
            }
            is DownloadDataEvent.ErrorDownload -> {
                // The state is left as it is. The single event carries the failed file's title and
                // URL together with a fixed user-facing message.
                Timber.e("Error downloading mod $event")
                sendSingleEvent(
                    DownloadSingleEvent.Error(
                        "Unable to download a file required by the mod. Please check your connection and try again.",
                        event.error.title,
                        event.error.url
                    )
                )
                previousState
            }
            else -> previousState
        }
    }

    /**
     * The map is keyed by file URL. A file with no entry has never been started, so it is shown as
     * Ready with the mod title.
     */
    private fun Map<String, DownloadMod.ModDownloadState>.toButtonState(
        url: String?,
        title: String
    ): ViewState.DownloadButtonState {
        if (url == null) return ViewState.DownloadButtonState.NotPresent
        val downloadState = this[url] ?: return ViewState.DownloadButtonState.Ready(
            url,
            title
        )
        return downloadState.toButtonState(url, title)
    }

    /**
     * PAUSED shows the same Downloading button as LOADING. ERROR falls back to Ready, so the
     * button can be pressed again.
     */
    private fun DownloadMod.ModDownloadState.toButtonState(
        url: String?,
        title: String
    ): ViewState.DownloadButtonState {
        if (url == null) return ViewState.DownloadButtonState.NotPresent
        return when (this) {
            is DownloadMod.ModDownloadState.LOADED -> ViewState.DownloadButtonState.Downloaded(
                this.localUri,
                this.mimeType
            )
            DownloadMod.ModDownloadState.LOADING -> ViewState.DownloadButtonState.Downloading
            DownloadMod.ModDownloadState.PAUSED -> ViewState.DownloadButtonState.Downloading
            is DownloadMod.ModDownloadState.ERROR -> ViewState.DownloadButtonState.Ready(
                url,
                title
            )
        }
    }

    private fun dispatchUiEvent(event: UiEvent): ViewState {
        return when (event) {
            is DownloadUiEvent.OnDownloadClicked -> {
                // The download start is reported at click time, before the ad dialog and the
                // download it leads to.
                analyticsRepository.reportDownloadStart(modDetails.title, event.url)
                // The download itself is deferred: NavigateAfterShow.StartDownload passes the URL
                // and title to the ad dialog, which acts on them after the ad.
                navigation.to(
                    AdDialogScreens.getAdScreen(
                        AdDialogArgs(
                            modDetails,
                            NavigateAfterShow.StartDownload(event.url, event.title)
                        )
                    )
                ).addWithMainRouter()
                previousState
            }
            is DownloadUiEvent.Back -> {
                navigation.exitWithMainRouter()
                previousState
            }
            is DownloadUiEvent.OnShowInfoClicked -> {
                // The info click also goes through the ad dialog and only then leads to the
                // instructions.
                navigation.to(
                    AdDialogScreens.getAdScreen(
                        AdDialogArgs(
                            modDetails,
                            NavigateAfterShow.ToInstructions
                        )
                    )
                ).addWithMainRouter()
                previousState
            }
            else -> {
                previousState
            }
        }
    }

    /**
     * Error events are ignored and the state stays unchanged.
     */
    override fun onHandleErrorEvent(event: ErrorEvent): ViewState {
        return previousState
    }
}
