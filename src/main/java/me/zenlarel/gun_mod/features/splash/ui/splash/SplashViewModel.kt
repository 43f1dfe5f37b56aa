/*
 * Runs the splash screen as a step machine: consent, ad SDK start, app-open ad, interstitial
 * fallback, then the list screen. A private step flow is combined with the consent, app-open and
 * interstitial state flows. Each combined emission maps to an optional SplashDataEvent, and
 * non-null events go to reduce. Branches move forward by emitting a new step, which runs the
 * mapping again. The UI moves it on with AdInitialized and GdprErrorDismissed, and no handler
 * changes the view state.
 */
package me.zenlarel.gun_mod.features.splash.ui.splash

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.zenlarel.core.data.AdUnits
import me.zenlarel.core.data.AnalyticsRepository
import me.zenlarel.core.data.AppOpenAdRepository
import me.zenlarel.core.data.GDPRRepository
import me.zenlarel.core.data.InterstitialAdRepository
import me.zenlarel.core.data.RemotePreferencesRepository
import me.zenlarel.core.data.model.ads.AdState
import me.zenlarel.core.data.model.gdpr.GDPRState
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.navigation.api.screens.list.ListScreens
import me.zenlarel.gun_mod.core.platform.BaseViewModel
import me.zenlarel.gun_mod.core.platform.ErrorEvent
import me.zenlarel.gun_mod.core.platform.Event
import timber.log.Timber

class SplashViewModel(
    private val navigation: Navigation,
    private val remotePreferencesRepository: RemotePreferencesRepository,
    private val gdprRepository: GDPRRepository,
    private val appOpenAdRepository: AppOpenAdRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val interstitialAdRepository: InterstitialAdRepository,
) : BaseViewModel<ViewState>() {

    companion object {
        const val TAG = "SplashViewModel"
    }

    /**
     * Starting at GDPR makes consent the first step. Because StateFlow drops a value equal to the
     * current one, emitting the step it already holds does not run the mapping again.
     */
    private val internalState = MutableStateFlow<MultipleSteps>(MultipleSteps.GDPR)

    /**
     * combine runs the lambda again with the latest value of all four flows whenever any one of
     * them emits, so an ad state change during any step re-evaluates that step's branch.
     */
    private val events = combine(
        internalState,
        gdprRepository.gdprState,
        appOpenAdRepository.openAppAdState,
        interstitialAdRepository.interstitialAdState
    ) { steps, gdprState, openAppState, interstitialState ->
        when(steps) {
            is MultipleSteps.GDPR -> when(gdprState) {
                // No event is returned here; the outcome of the consent flow arrives later as a
                // new gdprState value.
                GDPRState.Init -> {
                    Timber.d("$TAG Launching the GDPR flow")
                    gdprRepository.launchFlow()
                    null
                }
                is GDPRState.Error -> {
                    Timber.d("$TAG Unable to obtain GDPR consent")
                    // Dispatch turns this into the ShowGdprError single event. Dismissing it sends
                    // GdprErrorDismissed, which retries consent.
                    SplashDataEvent.GdprError("Unable to obtain Gdpr consent.")
                }
                GDPRState.Success -> {
                    Timber.d("$TAG Successfully passed GDPR.")
                    // This emission re-triggers combine with the AdsInitialization step.
                    internalState.emit(MultipleSteps.AdsInitialization)
                    null
                }
                else -> {
                    Timber.d("$TAG GDPR unhandled state reached.")
                    null
                }
            }
            is MultipleSteps.AdsInitialization -> {
                Timber.d("$TAG MultipleSteps.AdsInitialization")
                // The step stays at AdsInitialization until the UI answers InitAdMob with
                // AdInitialized.
                SplashDataEvent.InitAd
            }
            is MultipleSteps.AppOpenLoading -> {
                Timber.d("$TAG MultipleSteps.AppOpenLoading:")
                when(openAppState) {
                    AdState.Init -> {
                        Timber.d("$TAG \t AdState.Init")
                        // Dispatch calls appOpenAdRepository.load(); the result shows up as a
                        // later openAppAdState value.
                        SplashDataEvent.LoadOpenAppAd
                    }
                    AdState.Loaded -> {
                        Timber.d("$TAG \t AdState.Loaded ")
                        // Dispatch shows the ad and moves the step to SplashAdsImpression, where
                        // Dismissed is waited for.
                        SplashDataEvent.ShowOpenAppAd
                    }
                    AdState.Dismissed -> {
                        Timber.d("$TAG \t AdState.Dismissed ")
                        // A dismissed app-open ad ends the splash without trying the interstitial.
                        internalState.emit(MultipleSteps.Finished)
                        null
                    }
                    AdState.Error -> {
                        // Try interstitial...
                        Timber.d("$TAG \t AdState.Error: go to MultipleSteps.InterstitialLoading")
                        internalState.emit(MultipleSteps.InterstitialLoading)
                        null
                    }
                    AdState.TimeoutError -> {
                        // Try interstitial...
                        Timber.d("$TAG \t AdState.TimeoutError: go to MultipleSteps.InterstitialLoading")
                        internalState.emit(MultipleSteps.InterstitialLoading)
                        null
                    }
                    AdState.Loading -> {
                        // Do nothing, wait.
                        Timber.d("$TAG \t AdState.Loading: do nothing, wait, the ad is loading.")
                        null
                    }
                    AdState.Showing -> {
                        Timber.d("$TAG \t AdState.Showing")
                        null
                    }
                    else -> null
                }
            }
            MultipleSteps.Finished -> {
                Timber.d("$TAG MultipleSteps.Finished")
                // Returned on every re-run while the step is Finished, so each later ad state
                // emission dispatches ShowModList again.
                SplashDataEvent.ShowModList
            }
            MultipleSteps.InterstitialLoading -> {
                Timber.d("$TAG MultipleSteps.InterstitialLoading:")
                // Error, TimeoutError and Dismissed all finish. Init starts the splash
                // interstitial load. Loaded shows it and waits in SplashAdsImpression.
                when(interstitialState) {
                    AdState.Error -> {
                        Timber.d("$TAG \t AdState.Error")
                        internalState.emit(MultipleSteps.Finished)
                        null
                    }
                    AdState.TimeoutError -> {
                        Timber.d("$TAG \t AdState.TimeoutError")
                        internalState.emit(MultipleSteps.Finished)
                        null
                    }
                    AdState.Init -> {
                        Timber.d("$TAG \t AdState.Init")
                        interstitialAdRepository.load(AdUnits.SPLASH_INTERSTITIAL_AD)
                        null
                    }
                    AdState.Dismissed -> {
                        Timber.d("$TAG \t AdState.Dismissed")
                        internalState.emit(MultipleSteps.Finished)
                        null
                    }
                    AdState.Loaded -> {
                        Timber.d("$TAG \t AdState.Loaded (calling interstitialAdRepository.showAd())")
                        interstitialAdRepository.showAd()
                        // Without this step change, further Loaded values would call showAd()
                        // again on each combine run.
                        internalState.emit(MultipleSteps.SplashAdsImpression)
                        null
                    }
                    else -> {
                        Timber.d("$TAG \t reached unhandled state.")
                        null
                    }
                }
            }
            MultipleSteps.SplashAdsImpression -> {
                Timber.d("$TAG MultipleSteps.SplashAdsImpression")
                when {
                    // Dismissal of either ad finishes. Only one of them was shown, since the
                    // interstitial is loaded only after the app-open ad failed.
                    openAppState is AdState.Dismissed || interstitialState is AdState.Dismissed -> {
                        Timber.d("$TAG Ad dismissed. emitted MultipleSteps.Finished.")
                        internalState.emit(MultipleSteps.Finished)
                    }
                }
                when {
                    // An ad failing here lets the user into the app anyway. The app-open state counts
                    // only while no interstitial was loaded: after a fallback it is the earlier load error.
                    openAppState is AdState.Error && interstitialState is AdState.Init || interstitialState is AdState.Error -> {
                        Timber.d("$TAG app probably in background or what, so let's just pass user inside.")
                        internalState.emit(MultipleSteps.Finished)
                    }
                }
                // Both when blocks are checked. If both emit Finished, the second emission is
                // dropped as equal.
                null
            }
        }
    }

    override fun initialViewState(): ViewState {
        return ViewState()
    }

    init {

        // Collection runs for the lifetime of viewModelScope. Null results from the mapping are
        // skipped and never reach reduce.
        viewModelScope.launch {
            events.onEach { event ->
                event?.let { reduce(it) }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Only splash events are routed; any other event returns previousState unchanged.
     */
    override fun reduce(event: Event): ViewState {
        return when(event) {
            is SplashDataEvent -> dispatchSplashDataEvent(event)
            is SplashUiEvent -> dispatchSplashUiEvent(event)
            else -> previousState
        }
    }

    private fun dispatchSplashDataEvent(event: SplashDataEvent): ViewState {
        return when(event) {
            SplashDataEvent.LoadOpenAppAd -> {
                Timber.d("$TAG SplashDataEvent.LoadOpenAppAd")
                appOpenAdRepository.load()
                previousState
            }
            SplashDataEvent.ShowOpenAppAd -> {
                Timber.d("$TAG SplashDataEvent.ShowOpenAppAd")
                appOpenAdRepository.show()
                // dispatch is not a suspend function, so the step change is emitted from a
                // coroutine and lands after this call returns.
                viewModelScope.launch {
                    internalState.emit(MultipleSteps.SplashAdsImpression)
                }
                previousState
            }
            SplashDataEvent.ShowModList -> {
                Timber.d("$TAG SplashDataEvent.ShowModList")
                // The list screen is opened through the main router with replaceWithMainRouter().
                navigation.to(ListScreens.listScreen).replaceWithMainRouter()
                previousState
            }
            SplashDataEvent.InitAd -> {
                Timber.d("$TAG SplashDataEvent.InitAd")
                // InitAdMob is handled by the UI, which reports back with AdInitialized.
                sendSingleEvent(SplashSingleEvent.InitAdMob)
                previousState
            }
            is SplashDataEvent.GdprError -> {
                Timber.d("$TAG SplashDataEvent.GdprError")
                sendSingleEvent(SplashSingleEvent.ShowGdprError)
                previousState
            }
        }
    }

    private fun dispatchSplashUiEvent(event: SplashUiEvent): ViewState {
        return when(event) {
            SplashUiEvent.AdInitialized -> {
                Timber.d("$TAG SplashUiEvent.AdInitialized")
                viewModelScope.launch {
                    // Leaves AdsInitialization, so the combined flow starts the app-open ad load
                    // on its next run.
                    internalState.emit(MultipleSteps.AppOpenLoading)
                }
                previousState
            }
            SplashUiEvent.GdprErrorDismissed -> {
                Timber.d("$TAG SplashUiEvent.GdprErrorDismissed")
                viewModelScope.launch {
                    // The step is usually still GDPR after an error, so re-emitting it is dropped.
                    // A re-run depends on refreshState producing a new gdprState value.
                    gdprRepository.refreshState()
                    internalState.emit(MultipleSteps.GDPR)
                }
                previousState
            }
        }
    }

    /**
     * Errors never change the view state.
     */
    override fun onHandleErrorEvent(event: ErrorEvent): ViewState {
        return previousState
    }
}
