/*
 * Loads native ads through the Ads SDK's AdLoader and waits for them in a suspend call. Each ad is
 * wrapped with a fresh random id. The answer is given once, by whichever comes first: enough ads,
 * a load failure, or the timeout.
 */
package me.zenlarel.core.data

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import java.util.UUID
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import me.zenlarel.core.data.model.ads.NativeAdState
import me.zenlarel.core.data.model.ads.NativeAdWrapper
import timber.log.Timber

class NativeAdRepositoryImpl(private val context: Context) : NativeAdRepository {

    /**
     * Loaded once all [maxAdsCount] ads arrived, or with those that came before a load failure;
     * Error when none came, Timeout after 15 s. The loader runs on the main thread.
     */
    override suspend fun getNativeAds(adUnit: AdUnits, maxAdsCount: Int): NativeAdState =
        withTimeoutOrNull(15_000L) {
            withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<NativeAdState> { cont ->
                    val ads = mutableListOf<NativeAdWrapper>()
                    // Guarded by isActive, so a second trigger, such as a failure after the last
                    // ad, does nothing. The list is copied so that later arrivals don't change the
                    // result.
                    fun finish() {
                        if (cont.isActive) {
                            cont.resume(if (ads.isEmpty()) NativeAdState.Error else NativeAdState.Loaded(ads.toList()))
                        }
                    }
                    AdLoader.Builder(context, adUnit.id)
                        .forNativeAd { ad ->
                            // An ad arriving after the answer is released at once.
                            if (!cont.isActive) return@forNativeAd ad.destroy()
                            ads += NativeAdWrapper(UUID.randomUUID().toString(), ad)
                            // For example, with maxAdsCount 3, two ads and then a failure give
                            // Loaded with two ads; with 1, the first ad answers at once.
                            if (ads.size >= maxAdsCount) finish()
                        }
                        .withAdListener(object : AdListener() {
                            override fun onAdFailedToLoad(adError: LoadAdError) {
                                Timber.d("native ad load error: ${adError.message}")
                                finish()
                            }
                        })
                        .build()
                        .loadAds(AdRequest.Builder().build(), maxAdsCount)
                }
            }
        } ?: NativeAdState.Timeout
}
