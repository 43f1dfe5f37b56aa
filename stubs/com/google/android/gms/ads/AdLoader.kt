// Stand-in for the Google Mobile Ads SDK (not the real SDK): native ad loader, no network.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?
) {
    /** Delivers [count] plain ads, one callback each, or a failure when [failLoadsForTest] is set. */
    fun loadAds(request: AdRequest, count: Int) {
        if (failLoadsForTest) onMain { listener?.onAdFailedToLoad(noFill()) }
        else repeat(count) { onMain { adLoaded?.onNativeAdLoaded(NativeAd()) } }
    }

    class Builder(context: Context, adUnitId: String) {
        private var adLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null
        fun forNativeAd(l: NativeAd.OnNativeAdLoadedListener) = apply { adLoaded = l }
        fun withAdListener(l: AdListener) = apply { listener = l }
        fun build() = AdLoader(adLoaded, listener)
    }

    companion object {
        /** Set only by tests: makes every load fail with "No fill". */
        @JvmStatic
        var failLoadsForTest = false
    }
}
