/*
 * Runs the ad dialog. On creation it loads a native ad for AD_DIALOG_IN_CONTENT in the background
 * and turns the outcome into a data event. reduce folds each event into the next ViewState, and
 * Next leads wherever the args' navigateAfterShow says. The starting state carries the button
 * colours from the remote preferences.
 */
package me.zenlarel.ad_dialog.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.zenlarel.core.data.AdUnits
import me.zenlarel.core.data.DownloadRepository
import me.zenlarel.core.data.NativeAdRepository
import me.zenlarel.core.data.RemotePreferencesRepository
import me.zenlarel.core.data.model.ads.NativeAdState
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.AdDialogArgs
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.NavigateAfterShow
import me.zenlarel.gun_mod.base.navigation.api.screens.details.DetailsScreens
import me.zenlarel.gun_mod.base.navigation.api.screens.download.DownloadScreens
import me.zenlarel.gun_mod.base.navigation.api.screens.instructions.InstructionsNavigation
import me.zenlarel.gun_mod.core.platform.BaseViewModel
import me.zenlarel.gun_mod.core.platform.ErrorEvent
import me.zenlarel.gun_mod.core.platform.Event

class AdDialogViewModel(
    private val navigation: Navigation,
    private val args: AdDialogArgs,
    nativeAdRepository: NativeAdRepository,
    private val remotePreferencesRepository: RemotePreferencesRepository,
    private val downloadRepository: DownloadRepository,
    private val instructionsNavigation: InstructionsNavigation
) : BaseViewModel<ViewState>() {

    init {
        // Only the first loaded ad is shown; anything else hides the ad.
        viewModelScope.launch(Dispatchers.Default) {
            // maxAdsCount keeps its default here; Error and Timeout results both become AdFailed
            // below.
            val state = nativeAdRepository.getNativeAds(AdUnits.AD_DIALOG_IN_CONTENT)
            val ad = (state as? NativeAdState.Loaded)?.ads?.firstOrNull()?.nativeAd
            processDataEvent(if (ad != null) AdDialogDataEvent.AdLoaded(ad) else AdDialogDataEvent.AdFailed)
        }
    }

    override fun initialViewState(): ViewState {
        val preferences = remotePreferencesRepository.preferences
        return ViewState(adBtnColor = preferences.adBtnColor, adBtnTextColor = preferences.adBtnTextColor)
    }

    /**
     * Each event yields the next state from previousState. A load result always clears isLoading,
     * so the spinner stops whether or not an ad came.
     */
    override fun reduce(event: Event): ViewState = when (event) {
        is AdDialogDataEvent.AdLoaded -> previousState.copy(nativeAd = event.nativeAd, isLoading = false)
        is AdDialogDataEvent.AdFailed -> previousState.copy(isLoading = false)
        is AdDialogUiEvent.OnNextClicked -> {
            // Navigating is a side effect here, so the returned state is unchanged.
            goNext()
            previousState
        }
        else -> previousState
    }

    /**
     * The next screen takes the dialog's place; StartDownload goes back to the download screen.
     */
    private fun goNext() {
        val modDetails = args.modDetails
        when (val next = args.navigateAfterShow) {
            is NavigateAfterShow.ToDetails ->
                navigation.to(DetailsScreens.getDetailsScreen(modDetails)).replaceWithMainRouter()
            is NavigateAfterShow.ToDownload ->
                navigation.to(DownloadScreens.getDownloadScreen(modDetails)).replaceWithMainRouter()
            is NavigateAfterShow.ToInstructions ->
                navigation.to(instructionsNavigation.getInstructionsScreen(modDetails)).replaceWithMainRouter()
            is NavigateAfterShow.StartDownload -> {
                // In the shown DownloadRepositoryImpl the download runs in a scope of its own, so
                // exiting right after does not cancel it.
                downloadRepository.download(next.url, next.title)
                navigation.exitWithMainRouter()
            }
        }
    }

    override fun onHandleErrorEvent(event: ErrorEvent): ViewState = previousState

    override fun destroy() {
        // The view model owns the shown ad and releases it when destroyed; if no ad loaded there
        // is nothing to release.
        previousState.nativeAd?.destroy()
        super.destroy()
    }
}
