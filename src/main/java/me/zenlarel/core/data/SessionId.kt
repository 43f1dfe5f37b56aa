/*
 * Returns a fresh SecureRandom session id on every call and keeps a client id in private
 * preferences, reusing the stored one unless renew is set. The client id is saved and logged but
 * never returned.
 */
package me.zenlarel.core.data

import android.content.Context
import android.content.SharedPreferences
import java.security.SecureRandom
import timber.log.Timber

object SessionId {
    fun get(context: Context, renew: Boolean = false): Long {
        val random = SecureRandom()

        // Get Session id
        val sessionId = random.nextLong()

        // Get client id from Shared preferences, generate if missing or when renewing
        val clientPrefName = "imptrack:client"
        val sp: SharedPreferences = context.getSharedPreferences(clientPrefName, Context.MODE_PRIVATE)
        val clientId: Long = if (!renew) {
            // The fallback is drawn from the generator on every call, but it is only kept when no
            // id is stored.
            sp.getLong("sid", random.nextLong())
        } else {
            random.nextLong()
        }

        // Save client id
        val editor = sp.edit()
        editor.putLong("sid", clientId)
        Timber.tag("AdReporter").d("New client: $clientId")
        editor.apply()

        Timber.tag("AdReporter").d("New session: $sessionId")
        return sessionId
    }
}
