/*
 * Clicks the ad dialog's view model reacts to; Next is the only one.
 */
package me.zenlarel.ad_dialog.ui

import me.zenlarel.gun_mod.core.platform.UiEvent

sealed class AdDialogUiEvent : UiEvent {
    object OnNextClicked : AdDialogUiEvent()
}
