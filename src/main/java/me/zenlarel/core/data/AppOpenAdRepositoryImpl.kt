/*
 * Loads and shows one app-open ad on the given activity and publishes every step in
 * openAppAdState. load moves it to Loading, then to Loaded, Error or TimeoutError; show then moves
 * it to Showing, Showed and Dismissed, or to Error. load must end in Loaded before show can
 * display anything, and show without a ready ad sets Error. Each load takes a new adId, and every
 * analytics event of that ad carries it, the paid value included.
 */
package me.zenlarel.core.data

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import me.zenlarel.core.data.model.ads.AdState
import timber.log.Timber

/** Like InterstitialAdRepositoryImpl, for the splash app-open ad. */
class AppOpenAdRepositoryImpl(private val activity: AppCompatActivity) : AppOpenAdRepository {

    /**
     * Set only by a successful load within the timeout; cleared on a failed load and once the ad
     * has shown.
     */
    private var loadedAd: AppOpenAd? = null
    override val openAppAdState = MutableStateFlow<AdState>(AdState.Init)
    private val adReporter = AdReporter(activity)
    private val adUnitId = AdUnits.SPLASH_APP_OPEN.id

    /** Loading, then Loaded, Error on a failed load, or TimeoutError after 30 s. */
    override fun load() {
        openAppAdState.value = AdState.Loading
        // Taken once here so that the load, show, paid and dismiss events of this ad share it.
        val adId = adReporter.adId()
        adReporter.reportAdEvent(adId, "load", adUnitId)
        // Runs in the activity's lifecycle scope, so the wait is cancelled along with the
        // activity.
        activity.lifecycleScope.launch {
            // A timeout returns null, which becomes TimeoutError below; for example, an ad
            // arriving at 31 s finds the continuation no longer active.
            openAppAdState.value = withTimeoutOrNull(30_000L) {
                suspendCancellableCoroutine<AdState> { cont ->
                    AppOpenAd.load(activity, adUnitId, AdRequest.Builder().build(),
                        object : AppOpenAd.AppOpenAdLoadCallback() {
                            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                                // A late ad after the timeout is dropped without being stored, so
                                // show still reports Error.
                                if (!cont.isActive) return
                                // The callbacks are attached before the ad is stored, so they are
                                // in place for any later show.
                                loadedAd = appOpenAd.also { prepare(it, adId) }
                                adReporter.reportAdEvent(adId, "loaded", adUnitId)
                                cont.resume(AdState.Loaded)
                            }

                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                Timber.d("app open ad load error: ${adError.message}")
                                loadedAd = null
                                adReporter.reportAdEvent(adId, "failed_load", adUnitId)
                                // The failure is reported even after a timeout, while the state
                                // stays TimeoutError.
                                if (cont.isActive) cont.resume(AdState.Error)
                            }
                        })
                }
            } ?: AdState.TimeoutError
        }
    }

    private fun prepare(ad: AppOpenAd, adId: Long) {
        ad.onPaidEventListener = OnPaidEventListener {
            adReporter.reportAdEvent(adId, "paid", adUnitId, it.valueMicros, it.currencyCode)
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                openAppAdState.value = AdState.Dismissed
                adReporter.reportAdEvent(adId, "dismissed", adUnitId)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                openAppAdState.value = AdState.Error
                adReporter.reportAdEvent(adId, "failed_show", adUnitId)
            }

            override fun onAdShowedFullScreenContent() {
                // Shown once only: show() reports Error until the next load.
                loadedAd = null
                openAppAdState.value = AdState.Showed
                adReporter.reportAdEvent(adId, "show", adUnitId)
            }
        }
    }

    /** Showing now; Showed, Dismissed or Error follow from the ad's callback. Error without an ad. */
    override fun show() {
        val ad = loadedAd
        if (ad == null) {
            Timber.d("The app open ad wasn't ready yet.")
            openAppAdState.value = AdState.Error
            return
        }
        ad.show(activity)
        openAppAdState.value = AdState.Showing
    }
}
