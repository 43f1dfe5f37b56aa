/*
 * Runs the mod details screen. On construction it fetches one native ad on a background
 * dispatcher, feeds the result back as data events, and reports to analytics that the details were
 * shown. The reducer sends data events to ad and loading updates, and sends UI events to
 * navigation calls. Each navigation action sets hasExited, so a later Resume knows the screen was
 * left and can reload. The native ad held in the state is destroyed on Resume after an exit and in
 * destroy.
 */
package me.zenlarel.gun_mod.features.details.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.zenlarel.core.data.AdUnits
import me.zenlarel.core.data.AnalyticsRepository
import me.zenlarel.core.data.InterstitialAdRepository
import me.zenlarel.core.data.NativeAdRepository
import me.zenlarel.core.data.RemotePreferencesRepository
import me.zenlarel.core.data.model.ads.NativeAdState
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

class DetailsViewModel(
    private val navigation: Navigation,
    private val modDetails: ModDetails,
    private val nativeAdRepository: NativeAdRepository,
    private val remotePreferencesRepository: RemotePreferencesRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val interstitialAdRepository: InterstitialAdRepository
) : BaseViewModel<ViewState>() {

    /**
     * Loading starts at construction, so the first state shows isLoading true until a data event
     * arrives.
     */
    init {
        loadAd()
    }

    fun loadAd() {
        viewModelScope.launch(Dispatchers.Default) {
            // Only a Loaded result with at least one ad leads to AdLoaded. An empty list and every
            // other state become AdFailedOrTimeout, so loading always ends.
            when (val nativeState = nativeAdRepository.getNativeAds(AdUnits.DETAILS_IN_CONTENT)) {
                is NativeAdState.Loaded -> {
                    if (nativeState.ads.isNotEmpty()) {
                        // Only the first ad in the list goes into the state.
                        processDataEvent(DetailsDataEvent.AdLoaded(nativeState.ads.first().nativeAd))
                    } else {
                        processDataEvent(DetailsDataEvent.AdFailedOrTimeout)
                    }
                }
                else -> {
                    processDataEvent(DetailsDataEvent.AdFailedOrTimeout)
                }
            }
            // This runs on every loadAd call after the ad outcome is handled, whether or not an ad
            // was found.
            analyticsRepository.reportDetailsShown(modDetails.title)
        }
    }

    /**
     * The button text is read from remote preferences each time this is called, so a Resume after
     * an exit picks up the current value.
     */
    override fun initialViewState(): ViewState {
        return ViewState(
            modDetails = modDetails,
            nativeAd = null,
            nextButtonText = remotePreferencesRepository.preferences.contentBtnText,
            isLoading = true,
            hasExited = false
        )
    }

    /**
     * Events that are neither data nor UI events leave the state unchanged.
     */
    override fun reduce(event: Event): ViewState = when (event) {
        is DataEvent -> {
            dispatchDataEvent(event)
        }
        is UiEvent -> dispatchUiEvent(event)
        else -> previousState
    }

    /**
     * Every data event clears isLoading, and only AdLoaded also stores an ad.
     */
    private fun dispatchDataEvent(event: DataEvent): ViewState {
        return when (event) {
            is DetailsDataEvent.AdLoaded -> previousState.copy(nativeAd = event.nativeAd, isLoading = false)
            is DetailsDataEvent.AdFailedOrTimeout -> previousState.copy(isLoading = false)
            else -> previousState.copy(isLoading = false)
        }
    }

    private fun dispatchUiEvent(event: UiEvent): ViewState
        = when (event) {
            is DetailsUiEvent.OnNextClicked -> {
                // Navigation runs as a side effect inside the reducer. The returned state only
                // records that the screen was left.
                navigation.to(
                    AdDialogScreens.getAdScreen(
                        AdDialogArgs(
                            modDetails,
                            NavigateAfterShow.ToDownload
                        )
                    )
                ).addWithMainRouter()
                // With hasExited true, the next Resume destroys the current ad and reloads.
                previousState.copy(hasExited = true)
            }

            is DetailsUiEvent.OnShowInfoClicked -> {
                // This follows the same flow as Next, but after the ad dialog it leads to the
                // instructions instead of the download step.
                navigation.to(AdDialogScreens.getAdScreen(AdDialogArgs(modDetails, NavigateAfterShow.ToInstructions)))
                    .addWithMainRouter()
                previousState.copy(hasExited = true)
            }

            is DetailsUiEvent.Back -> {
                // Back also sets hasExited, so returning to this screen triggers a fresh ad load.
                navigation.exitWithMainRouter()
                previousState.copy(hasExited = true)
            }
            is DetailsUiEvent.Resume -> {
                // Coming back after leaving releases the ad, resets to loading with no ad and
                // fetches a new one. Otherwise the current ad and state are kept.
                if (previousState.hasExited) {
                    previousState.nativeAd?.destroy()
                    viewModelScope.launch { loadAd() }
                    initialViewState()
                } else {
                    // hasExited is already false here, so the state is effectively unchanged.
                    previousState.copy(hasExited = false)
                }
            }

            else -> previousState
        }

    /**
     * Errors are ignored, and the screen keeps its current state.
     */
    override fun onHandleErrorEvent(event: ErrorEvent): ViewState {
        return previousState
    }

    override fun destroy() {
        // The ad held in the current state is released before the base cleanup runs.
        previousState.nativeAd?.destroy()
        super.destroy()
    }
}
