// Stand-in for the Google Mobile Ads SDK (not the real SDK): initialisation callback types.
package com.google.android.gms.ads.initialization

/** Carries nothing: the stand-in has no mediation adapters to report on. */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
