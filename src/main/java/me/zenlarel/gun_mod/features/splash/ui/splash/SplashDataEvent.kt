/*
 * Data events driving the splash flow: app-open ad load and show, the move to the mod list, ad
 * initialisation, and a GDPR failure.
 */
package me.zenlarel.gun_mod.features.splash.ui.splash

import me.zenlarel.gun_mod.core.platform.DataEvent

sealed class SplashDataEvent : DataEvent {
    object LoadOpenAppAd : SplashDataEvent()
    object ShowOpenAppAd : SplashDataEvent()
    object ShowModList : SplashDataEvent()
    object InitAd : SplashDataEvent()
    data class GdprError(val message: String) : SplashDataEvent()
}
