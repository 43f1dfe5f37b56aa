/*
 * Loads a Google Mobile Ads interstitial for a given ad unit, keeps the loaded ad, and shows it on
 * request, publishing each step as an AdState on a state flow. A call to load must end in Loaded
 * before showAd can present anything; otherwise showAd emits Error. When the ad loads, the load
 * callback attaches paid and full-screen listeners that keep updating the flow and send events to
 * the reporter. Every state change is launched in the activity's lifecycle scope rather than
 * emitted inline.
 */
package me.zenlarel.core.data

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import kotlin.coroutines.resume

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import me.zenlarel.core.data.model.ads.AdState

import timber.log.Timber

class InterstitialAdRepositoryImpl(
    val activity: AppCompatActivity,
    remotePreferencesRepository: RemotePreferencesRepository
) :
    InterstitialAdRepository {

    /**
     * Non-null only between a successful load and the moment the ad reports it was shown; showAd
     * reads it to choose between showing and Error.
     */
    private var mInterstitialAd: InterstitialAd? = null
    /**
     * Starts at Init; observers follow load and show progress here.
     */
    override val interstitialAdState = MutableStateFlow<AdState>(AdState.Init)
    private val adReporter = AdReporter(activity)

    override suspend fun load(
        adUnit: AdUnits
    ) {
        // Launched on the activity's lifecycleScope, so the emission runs only while that scope is
        // alive and load does not wait for it.
        activity.lifecycleScope.launch {
            interstitialAdState.emit(AdState.Loading)
        }
        val adRequest = AdRequest.Builder().build()
        // One id per load call, passed to every event reported for this ad, from load through paid
        // and dismissed.
        val adId = adReporter.adId()
        adReporter.reportAdEvent(adId, "load", adUnit.id)
        // Waits at most 30 s for the load callback; a timeout yields null
        val result = withTimeoutOrNull(30000L) {
            // Turns the callback-based load into a suspending call that resumes with Error or
            // Loaded, depending on which callback fires.
            suspendCancellableCoroutine<AdState> { continuation ->

                InterstitialAd.load(
                    activity,
                    adUnit.id,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            Timber.d("ad load error: ${adError.message}")
                            mInterstitialAd = null
                            continuation.resume(AdState.Error)
                            adReporter.reportAdEvent(adId, "failed_load", adUnit.id)
                        }

                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            mInterstitialAd = interstitialAd
                            adReporter.reportAdEvent(adId, "loaded", adUnit.id)
                            // Each paid event reports its value in micros together with its
                            // currency code.
                            mInterstitialAd?.onPaidEventListener =
                                OnPaidEventListener { adValue: AdValue ->
                                    adReporter.reportAdEvent(
                                        adId,
                                        "paid",
                                        adUnit.id,
                                        valueMicros = adValue.valueMicros,
                                        currencyCode = adValue.currencyCode
                                    )
                                }
                            // These callbacks keep driving the flow after load has returned:
                            // Showed, Dismissed, or Error if showing fails.
                            mInterstitialAd?.fullScreenContentCallback =
                                object : FullScreenContentCallback() {
                                    override fun onAdDismissedFullScreenContent() {
                                        activity.lifecycleScope.launch {
                                            interstitialAdState.emit(AdState.Dismissed)
                                        }
                                        adReporter.reportAdEvent(adId, "dismissed", adUnit.id)
                                    }

                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        activity.lifecycleScope.launch {
                                            interstitialAdState.emit(AdState.Error)
                                        }
                                        adReporter.reportAdEvent(adId, "failed_show", adUnit.id)
                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        activity.lifecycleScope.launch {
                                            interstitialAdState.emit(AdState.Showed)
                                        }
                                        // After this is cleared, a later showAd emits Error until
                                        // load runs again.
                                        mInterstitialAd = null
                                        adReporter.reportAdEvent(adId, "show", adUnit.id)
                                    }
                                }
                            // Both listeners are attached before resuming, so load returns Loaded
                            // with a fully wired ad.
                            continuation.resume(AdState.Loaded)
                        }


                    })
            }
        }
        // A load error ends in Error; no answer within the timeout ends in TimeoutError.
        if (result == null) {
            // A null result means the 30-second limit ran out before either load callback resumed.
            activity.lifecycleScope.launch {
                interstitialAdState.emit(AdState.TimeoutError)
            }

        } else {
            activity.lifecycleScope.launch {
                interstitialAdState.emit(result)
            }
        }
    }

    override fun showAd() {
        if (mInterstitialAd != null) {
            // Showing is emitted right after show is requested; Showed follows later from the
            // full-screen callback.
            mInterstitialAd?.show(activity)
            activity.lifecycleScope.launch {
                interstitialAdState.emit(AdState.Showing)
            }
        } else {
            // Reached when no load has succeeded yet, the last load failed, or the previous ad was
            // already shown.
            Timber.d("The interstitial ad wasn't ready yet.")
            activity.lifecycleScope.launch {
                interstitialAdState.emit(AdState.Error)
            }
        }
    }
}
