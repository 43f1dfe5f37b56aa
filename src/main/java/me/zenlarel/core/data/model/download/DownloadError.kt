/*
 * A failed download: its title, its URL and the exception's message, which may be null.
 */
package me.zenlarel.core.data.model.download

data class DownloadError(val title: String, val url: String, val message: String?)
