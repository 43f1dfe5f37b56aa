/*
 * One-shot list events; ListFragment acts only on LoadingModsError, by showing a dialog.
 */
package me.zenlarel.gun_mod.features.list.ui

import me.zenlarel.gun_mod.core.platform.SingleEvent

sealed class ListSingleEvent : SingleEvent {
    object ModsReady : ListSingleEvent()
    object LoadingModsError : ListSingleEvent()
}
