/*
 * Replies from the splash fragment: AdMob is initialised, or the GDPR dialog was dismissed.
 */
package me.zenlarel.gun_mod.features.splash.ui.splash

import me.zenlarel.gun_mod.core.platform.UiEvent

sealed class SplashUiEvent : UiEvent {
    object AdInitialized : SplashUiEvent()
    object GdprErrorDismissed : SplashUiEvent()
}
