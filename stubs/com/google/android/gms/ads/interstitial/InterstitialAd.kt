// Stand-in for the Google Mobile Ads SDK (not the real SDK): interstitial ad, no network.
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.noFill
import com.google.android.gms.ads.onMain

class InterstitialAd private constructor() : FullScreenAd() {
    companion object {
        /** Set only by tests: makes every load fail with "No fill". */
        @JvmStatic
        var failLoadsForTest = false

        /** Set only by tests: loads never answer, as on a network that hangs. */
        @JvmStatic
        var holdLoadsForTest = false

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            onMain {
                if (holdLoadsForTest) return@onMain
                if (failLoadsForTest) callback.onAdFailedToLoad(noFill())
                else callback.onAdLoaded(InterstitialAd())
            }
    }
}

abstract class InterstitialAdLoadCallback {
    abstract fun onAdLoaded(interstitialAd: InterstitialAd)
    abstract fun onAdFailedToLoad(adError: LoadAdError)
}
