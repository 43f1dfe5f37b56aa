/*
 * Requests to the splash fragment: initialise AdMob, or show the GDPR error dialog.
 */
package me.zenlarel.gun_mod.features.splash.ui.splash

import me.zenlarel.gun_mod.core.platform.SingleEvent

sealed class SplashSingleEvent : SingleEvent {
    object InitAdMob : SplashSingleEvent()
    object ShowGdprError : SplashSingleEvent()
}
