/*
 * User and lifecycle actions on the list: a mod tapped, with its details, a retry after a failure,
 * and a resume.
 */
package me.zenlarel.gun_mod.features.list.ui

import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.core.platform.UiEvent

sealed class ListUiEvent : UiEvent {
    data class OnItemClicked(val modDetails: ModDetails) : ListUiEvent()
    object ReloadMods : ListUiEvent()
    object Resumed : ListUiEvent()
}
