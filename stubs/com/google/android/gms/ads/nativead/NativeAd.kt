// Stand-in for the Google Mobile Ads SDK (not the real SDK): a plain native ad built locally.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable

/** The SDK serves the defaults; tests may build one with other assets. */
class NativeAd(
    val headline: String? = "Stand-in ad",
    val body: String? = "A plain ad served by the Mobile Ads stand-in.",
    val callToAction: String? = "Open",
    val advertiser: String? = null,
    val store: String? = null,
    val price: String? = null,
    val starRating: Double? = null,
    val icon: Image? = null
) {
    fun destroy() {}

    class Image(val drawable: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
