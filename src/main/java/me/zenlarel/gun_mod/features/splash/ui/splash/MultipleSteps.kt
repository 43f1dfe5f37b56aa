package me.zenlarel.gun_mod.features.splash.ui.splash

/**
 * Steps of the splash flow, in order; InterstitialLoading is the fallback for a failed app-open ad.
 */
sealed class MultipleSteps {
    object GDPR : MultipleSteps()
    object AdsInitialization : MultipleSteps()
    object AppOpenLoading : MultipleSteps()
    object InterstitialLoading : MultipleSteps()
    object SplashAdsImpression : MultipleSteps()
    object Finished : MultipleSteps()
}
