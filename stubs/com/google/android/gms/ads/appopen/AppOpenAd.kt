// Stand-in for the Google Mobile Ads SDK (not the real SDK): app-open ad, no network.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.noFill
import com.google.android.gms.ads.onMain

class AppOpenAd private constructor() : FullScreenAd() {
    abstract class AppOpenAdLoadCallback {
        abstract fun onAdLoaded(appOpenAd: AppOpenAd)
        abstract fun onAdFailedToLoad(adError: LoadAdError)
    }

    companion object {
        /** Set only by tests: makes every load fail with "No fill". */
        @JvmStatic
        var failLoadsForTest = false

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) =
            onMain {
                if (failLoadsForTest) callback.onAdFailedToLoad(noFill())
                else callback.onAdLoaded(AppOpenAd())
            }
    }
}
