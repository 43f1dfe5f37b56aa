package me.zenlarel.core.data

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Reports ad events as "ad_event" analytics events; events of one ad share an id from [adId]. */
class AdReporter(private val context: Context) {
    private val analytics = FirebaseAnalytics.getInstance(context)

    fun adId(): Long = SessionId.get(context)

    fun reportAdEvent(
        adId: Long,
        event: String,
        adUnitId: String,
        valueMicros: Long = 0,
        currencyCode: String = ""
    ) = analytics.logEvent("ad_event", Bundle().apply {
        putLong("ad_id", adId)
        putString("event", event)
        putString("ad_unit_id", adUnitId)
        putLong("value_micros", valueMicros)
        putString("currency", currencyCode)
    })
}
