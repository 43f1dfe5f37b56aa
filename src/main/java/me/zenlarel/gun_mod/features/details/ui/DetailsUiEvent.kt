/*
 * Defines the four user actions the details screen sends to its view model as UI events.
 */
package me.zenlarel.gun_mod.features.details.ui

import me.zenlarel.gun_mod.core.platform.UiEvent

sealed class DetailsUiEvent : UiEvent {
    object OnNextClicked : DetailsUiEvent()
    object OnShowInfoClicked: DetailsUiEvent()
    object Back : DetailsUiEvent()
    object Resume : DetailsUiEvent()
}
