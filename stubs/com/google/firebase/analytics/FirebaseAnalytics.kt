// Stand-in for Firebase Analytics (not the real SDK): each event is only written to the log,
// as "<name> {k=v, ...}" under the tag "FirebaseAnalytics".
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    fun logEvent(name: String, params: Bundle?) {
        val pairs = params?.let { b -> b.keySet().sorted().joinToString { "$it=${b.get(it)}" } }.orEmpty()
        Log.i("FirebaseAnalytics", "$name {$pairs}")
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = FirebaseAnalytics()
    }
}
