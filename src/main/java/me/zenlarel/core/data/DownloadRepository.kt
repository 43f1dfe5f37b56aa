/*
 * Starts file downloads and publishes their state and errors.
 */
package me.zenlarel.core.data

import kotlinx.coroutines.flow.Flow
import me.zenlarel.core.data.model.download.DownloadError
import me.zenlarel.core.data.model.download.DownloadMod

interface DownloadRepository {
    /** Download state by file URL. */
    val downloadedMods: Flow<Map<String, DownloadMod.ModDownloadState>>
    /**
     * Emits each failed download, alongside its ERROR state.
     */
    val errorFlow: Flow<DownloadError>
    fun download(url: String, title: String)
}
