/*
 * Logs each user action as a Firebase Analytics event with string parameters taken from the given
 * pairs. For example, reportDetailsShown("Rifle") logs details_shown with title "Rifle".
 */
package me.zenlarel.core.data

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsRepositoryImpl(context: Context) : AnalyticsRepository {
    private val analytics = FirebaseAnalytics.getInstance(context)

    override fun reportContentSelected(title: String, url: String) =
        log("content_selected", "title" to title, "url" to url)

    override fun reportDetailsShown(title: String) = log("details_shown", "title" to title)

    override fun reportDownloadStart(title: String, url: String) =
        log("download_start", "title" to title, "url" to url)

    /**
     * Each pair becomes one putString call, key first.
     */
    private fun log(event: String, vararg params: Pair<String, String>) =
        analytics.logEvent(event, Bundle().apply { params.forEach { putString(it.first, it.second) } })
}
