/*
 * One-off download screen event that reports an error message together with the title and URL
 * involved.
 */
package me.zenlarel.download.ui

import me.zenlarel.gun_mod.core.platform.SingleEvent

sealed class DownloadSingleEvent : SingleEvent {
    data class Error(val errorMessage: String, val title: String, val url: String) :
        DownloadSingleEvent()
}
