/*
 * Loads the mod list and up to three native ads, merges them into one list of items, and sends
 * item taps through an ad dialog. prepareViewContent fetches both, then raises OnModsLoaded and,
 * only after it, OnAdsLoaded, because ads are inserted between the mods already in state. reduce
 * sends ListDataEvent to dispatchListDataEvent and ListUiEvent to dispatchListUiEvent. A click
 * sets hasExited, and the next Resumed then reloads everything from the loading state.
 * nativeAdsRef keeps the ads now shown so that destroy() can release them.
 */
package me.zenlarel.gun_mod.features.list.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import me.zenlarel.core.data.AdUnits
import me.zenlarel.core.data.AnalyticsRepository
import me.zenlarel.core.data.NativeAdRepository
import me.zenlarel.core.data.RemotePreferencesRepository
import me.zenlarel.core.data.model.PayloadState
import me.zenlarel.core.data.model.ads.NativeAdState
import me.zenlarel.core.data.model.ads.NativeAdWrapper
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.AdDialogArgs
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.AdDialogScreens
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.NavigateAfterShow
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.core.platform.BaseViewModel
import me.zenlarel.gun_mod.core.platform.DataEvent
import me.zenlarel.gun_mod.core.platform.ErrorEvent
import me.zenlarel.gun_mod.core.platform.Event
import me.zenlarel.gun_mod.features.list.ui.items.AdItem
import me.zenlarel.gun_mod.features.list.ui.items.OrdinaryItem

class ListViewModel(
    private val navigation: Navigation,
    private val remotePreferencesRepository: RemotePreferencesRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val nativeAdRepository: NativeAdRepository,
) : BaseViewModel<ViewState>() {

    /**
     * Empty until a load reads it from remote preferences; it is set again on every load, even
     * when mods fail.
     */
    var adListLayoutVariant: String = ""
        private set

    /**
     * Ads from the last successful load only; ads from a failed load are never stored here.
     */
    private var nativeAdsRef: List<NativeAdWrapper> = emptyList()

    init {
        // The first load starts at construction, while the state is still Loading from
        // initialViewState.
        prepareViewContent()
    }

    override fun initialViewState() = ViewState(state = ViewState.State.Loading)

    fun prepareViewContent() {
        viewModelScope.launch {
            // Ads are asked for before mods in this coroutine, with up to three ads requested.
            val adState = nativeAdRepository.getNativeAds(
                adUnit = AdUnits.LIST_IN_CONTENT,
                maxAdsCount = 3
            )
            val modsState = remotePreferencesRepository.getMods()
            adListLayoutVariant = remotePreferencesRepository.preferences.inListAdVariant
            // Any mods state other than LOADED is reported as a load error, and loaded ads are
            // then neither shown nor kept, but released.
            when (modsState) {
                is PayloadState.LOADED -> {
                    // Mods must be reduced before ads, because OnAdsLoaded inserts ads into the
                    // existing item list.
                    processDataEvent(ListDataEvent.OnModsLoaded(items = modsState.data.addons))
                    // Any other ad state leaves a list of mods only, and ModsReady is still sent.
                    if (adState is NativeAdState.Loaded) {
                        // Kept so destroy() can release these native ads; those of an earlier load
                        // are no longer listed and are released now.
                        nativeAdsRef.forEach { it.nativeAd.destroy() }
                        nativeAdsRef = adState.ads
                        // No more ads than mods: each ad must follow a mod.
                        processDataEvent(ListDataEvent.OnAdsLoaded(adState.ads.take(previousState.items.size)))
                    }
                    sendSingleEvent(ListSingleEvent.ModsReady)
                }
                else -> {
                    (adState as? NativeAdState.Loaded)?.ads?.forEach { it.nativeAd.destroy() }
                    sendSingleEvent(ListSingleEvent.LoadingModsError)
                }
            }
        }
    }

    /**
     * Events of any other type leave the state as it is.
     */
    override fun reduce(event: Event): ViewState = when (event) {
        is ListDataEvent -> dispatchListDataEvent(event)
        is ListUiEvent -> dispatchListUiEvent(event)
        else -> previousState
    }

    private fun dispatchListDataEvent(event: DataEvent): ViewState = when (
        event
    ) {
        is ListDataEvent.OnModsLoaded -> {
            // Null text fields become empty strings, while file links and the guide URL stay
            // nullable.
            val items = event.items.map {
                OrdinaryItem(
                    title = it.title ?: "",
                    author = it.author ?: "",
                    version = it.version ?: "",
                    description = it.description ?: "",
                    pictureUrl = it.pictureUrl ?: "",
                    files = ModDetails.Files(
                        world = it.files?.world,
                        behaviourPack = it.files?.bp,
                        resourcePack = it.files?.resourcePack,
                        pack = it.files?.mcPack
                    ),
                    detailedGuideUrl = it.detailedGuide,
                    onDetailsClick = {
                        processUiEvent(ListUiEvent.OnItemClicked(it))
                    }
                )
            }
            // Replaces the items wholesale, so ads from an earlier load are dropped before
            // OnAdsLoaded inserts the new ones.
            previousState.copy(state = ViewState.State.Loaded, items = items)
        }
        is ListDataEvent.OnAdsLoaded -> {
            val mutableItems = previousState.items.toMutableList()
            // Each index counts earlier insertions. With three ads and mods M0 to M4, the list
            // becomes M0, A0, M1, A1, M2, A2, M3, M4. Limiting ads to the mod count keeps the
            // first three indices within the list size: three ads need three mods, since add(5)
            // needs a list of five.
            when (event.adItems.size) {
                0 -> {}
                1 -> mutableItems.addAll(1, event.adItems.map { AdItem(it) })
                2 -> {
                    mutableItems.add(1, AdItem(item = event.adItems[0]))
                    mutableItems.add(3, AdItem(item = event.adItems[1]))
                }
                3 -> {
                    mutableItems.add(1, AdItem(item = event.adItems[0]))
                    mutableItems.add(3, AdItem(item = event.adItems[1]))
                    mutableItems.add(5, AdItem(item = event.adItems[2]))
                }
                4 -> {
                    mutableItems.add(1, AdItem(item = event.adItems[0]))
                    mutableItems.add(3, AdItem(item = event.adItems[1]))
                    mutableItems.add(5, AdItem(item = event.adItems[2]))
                    mutableItems.add(8, AdItem(item = event.adItems[3]))
                }
                5 -> {
                    mutableItems.add(1, AdItem(item = event.adItems[0]))
                    mutableItems.add(3, AdItem(item = event.adItems[1]))
                    mutableItems.add(5, AdItem(item = event.adItems[2]))
                    mutableItems.add(8, AdItem(item = event.adItems[3]))
                    mutableItems.add(11, AdItem(item = event.adItems[4]))
                }
            }
            // The items now mix OrdinaryItem and AdItem, both handled as DiffItem.
            previousState.copy(state = ViewState.State.Loaded, items = mutableItems)
        }
        else -> previousState
    }

    private fun dispatchListUiEvent(event: ListUiEvent): ViewState = when (event) {
        is ListUiEvent.OnItemClicked -> {
            // Analytics is reported before navigating, using the title and image of the clicked
            // mod.
            analyticsRepository.reportContentSelected(
                title = event.modDetails.title,
                url = event.modDetails.image
            )
            navigation.to(
                AdDialogScreens.getAdScreen(
                    AdDialogArgs(
                        modDetails = event.modDetails,
                        navigateAfterShow = NavigateAfterShow.ToDetails
                    )
                )
            ).addWithMainRouter()
            // Marks that the user left the list, so the next Resumed reloads content and ads.
            previousState.copy(hasExited = true)
        }
        ListUiEvent.ReloadMods -> {
            viewModelScope.launch {
                prepareViewContent()
            }
            // Clears the items and shows the full-screen loader until the new load reduces
            // OnModsLoaded.
            initialViewState().copy(hasExited = false)
        }
        is ListUiEvent.Resumed -> {
            // A reload happens only after a click has set hasExited; otherwise the current list is
            // kept and the flag stays false.
            if (previousState.hasExited) {
                viewModelScope.launch {
                    prepareViewContent()
                }
                initialViewState()
            } else {
                previousState.copy(hasExited = false)
            }
        }
    }

    /**
     * Error events leave the state unchanged.
     */
    override fun onHandleErrorEvent(event: ErrorEvent) = previousState

    /**
     * Releases only the ads of the last successful load, because prepareViewContent already
     * released ads from failed or replaced loads.
     */
    override fun destroy() {
        nativeAdsRef.forEach {
            it.nativeAd.destroy()
        }
    }
}
