/*
 * Reports what the user picks, views and downloads to analytics.
 */
package me.zenlarel.core.data

interface AnalyticsRepository {
    fun reportContentSelected(title: String, url: String)
    fun reportDetailsShown(title: String)
    fun reportDownloadStart(title: String, url: String)
}
