// Stand-in for the Google Mobile Ads SDK (not the real SDK): request, error, value and callback types.
package com.google.android.gms.ads

import android.app.Activity

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

/** Revenue of one impression, in micros of [currencyCode]. */
class AdValue(val valueMicros: Long, val currencyCode: String)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}

open class AdListener {
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

open class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

/** Shared by the interstitial and app-open stand-ins. */
abstract class FullScreenAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    var onPaidEventListener: OnPaidEventListener? = null

    /** Reports shown (and a zero-revenue paid event), then dismissed, each posted on the main looper. */
    fun show(activity: Activity) = onMain {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        onPaidEventListener?.onPaidEvent(AdValue(0, "USD"))
        onMain { fullScreenContentCallback?.onAdDismissedFullScreenContent() }
    }
}

/** The failure a load reports when a test sets failLoadsForTest. */
internal fun noFill() = LoadAdError(3, "No fill")
