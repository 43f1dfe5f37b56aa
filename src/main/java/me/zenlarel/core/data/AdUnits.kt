package me.zenlarel.core.data

// Google's public sample ad unit ids, which only ever serve test ads.
private const val NATIVE = "ca-app-pub-3940256099942544/2247696110"
private const val INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"
private const val APP_OPEN = "ca-app-pub-3940256099942544/9257395921"

enum class AdUnits(val id: String) {
    LIST_IN_CONTENT(NATIVE),
    DETAILS_IN_CONTENT(NATIVE),
    DOWNLOAD_IN_CONTENT(NATIVE),
    AD_DIALOG_IN_CONTENT(NATIVE),
    SPLASH_INTERSTITIAL_AD(INTERSTITIAL),
    SPLASH_APP_OPEN(APP_OPEN)
}
