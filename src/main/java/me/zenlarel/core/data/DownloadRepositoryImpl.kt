/*
 * Downloads one file per call, on an IO scope of its own. download marks the URL LOADING at once.
 * fetch then saves the body and returns a content URI. The result, LOADED or ERROR, replaces the
 * URL's entry in downloadedMods, and failures are also emitted on errorFlow.
 */
package me.zenlarel.core.data

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.zenlarel.core.data.model.download.DownloadError
import me.zenlarel.core.data.model.download.DownloadMod.ModDownloadState
import timber.log.Timber

/** Downloads files over HTTP into filesDir/downloads and shares them through the app's FileProvider. */
class DownloadRepositoryImpl(private val context: Context) : DownloadRepository {

    override val downloadedMods = MutableStateFlow<Map<String, ModDownloadState>>(emptyMap())
    /**
     * With no collector, an emitted error is dropped, but the ERROR state still keeps it.
     */
    override val errorFlow = MutableSharedFlow<DownloadError>(extraBufferCapacity = 8)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun download(url: String, title: String) {
        setState(url, ModDownloadState.LOADING)
        scope.launch {
            val state = try {
                fetch(url)
            } catch (e: Exception) {
                Timber.e(e)
                val error = DownloadError(title, url, e.message)
                errorFlow.emit(error)
                ModDownloadState.ERROR(error)
            }
            setState(url, state)
        }
    }

    /**
     * update retries on contention, so concurrent downloads don't lose each other's entries; a
     * repeated URL overwrites its own entry.
     */
    private fun setState(url: String, state: ModDownloadState) = downloadedMods.update { it + (url to state) }

    private fun fetch(url: String): ModDownloadState.LOADED {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15_000
            connection.readTimeout = 30_000
            val code = connection.responseCode
            // For example, a 404 throws here and ends as ERROR with the message "HTTP 404 Not
            // Found".
            if (code !in 200..299) throw IOException("HTTP $code ${connection.responseMessage.orEmpty()}")
            // For example, ".../packs/rifle.mcaddon?v=2" is saved as downloads/rifle.mcaddon, and
            // two URLs with the same last segment write the same file.
            val file = File(context.filesDir, "downloads/${Uri.parse(url).lastPathSegment ?: "download"}")
            file.parentFile?.mkdirs()
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
            // Parameters after ';' are cut off, and generic binary types give way to the
            // extension's type; for example, "application/octet-stream" for a .zip file becomes
            // "application/zip".
            val mimeType = connection.contentType?.substringBefore(';')?.trim()
                ?.takeUnless { it.isEmpty() || it.endsWith("/octet-stream") || it == "application/x-download" }
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                ?: "application/octet-stream"
            // The authority must match the FileProvider declared for the app, or getUriForFile
            // throws.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
            return ModDownloadState.LOADED(uri.toString(), mimeType)
        } finally {
            connection.disconnect()
        }
    }
}
