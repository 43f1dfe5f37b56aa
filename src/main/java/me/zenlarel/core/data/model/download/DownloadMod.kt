package me.zenlarel.core.data.model.download

object DownloadMod {
    sealed class ModDownloadState {
        /** [localUri] is a content:// URI another app can open. */
        data class LOADED(val localUri: String, val mimeType: String) : ModDownloadState()
        object LOADING : ModDownloadState()
        object PAUSED : ModDownloadState()
        data class ERROR(val error: DownloadError) : ModDownloadState()
    }
}
