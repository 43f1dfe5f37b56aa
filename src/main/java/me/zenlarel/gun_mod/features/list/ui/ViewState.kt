/*
 * Holds the immutable list screen state: loading status, mixed mod and ad items, and whether a
 * click left the list.
 */
package me.zenlarel.gun_mod.features.list.ui

import me.zenlarel.core.data.domain.item.DiffItem

data class ViewState(
    val state: State,
    val items: List<DiffItem> = emptyList(),
    val hasExited: Boolean = false,
) {

    sealed class State {
        object Loading : State()
        object Loaded : State()
    }

    val isFullScreenLoaderVisible: Boolean
        get() = state != State.Loaded
}
