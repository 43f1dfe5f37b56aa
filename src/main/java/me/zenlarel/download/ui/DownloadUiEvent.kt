/*
 * User actions on the download screen: request a download by URL and title, go back, or open info.
 */
package me.zenlarel.download.ui

import me.zenlarel.gun_mod.core.platform.UiEvent

sealed class DownloadUiEvent : UiEvent {
    data class OnDownloadClicked(val url:String, val title: String) : DownloadUiEvent()
    object Back : DownloadUiEvent()
    object OnShowInfoClicked : DownloadUiEvent()
}
