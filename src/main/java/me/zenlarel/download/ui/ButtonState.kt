package me.zenlarel.download.ui

/**
 * A mod without this file has no row; otherwise the row starts Ready to download.
 */
fun createInitButtonState(download: String?, title: String): ViewState.DownloadButtonState =
    if (download == null) ViewState.DownloadButtonState.NotPresent
    else ViewState.DownloadButtonState.Ready(download, title)
