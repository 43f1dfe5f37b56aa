// Stand-in for Firebase Remote Config (not the real SDK): a small local replacement of the server.
// fetch reads a JSON object of key/string-value pairs from the file named by the system property
// "remoteconfig.values"; without the property there are no values.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonParser
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor() {
    @Volatile
    private var fetched = emptyMap<String, String>()

    @Volatile
    private var active = emptyMap<String, String>()

    /** Reads the values file on a background thread; an unreadable or malformed file fails the task. */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = Tasks.call(executor, Callable<Void?> {
        fetched = System.getProperty(VALUES_PROPERTY)?.let { path ->
            JsonParser.parseString(File(path).readText()).asJsonObject.entrySet()
                .associate { it.key to it.value.asString }
        } ?: emptyMap()
        null
    })

    /** Makes the fetched values readable, on the background thread; the result tells whether they changed. */
    fun activate(): Task<Boolean> = Tasks.call(executor, Callable {
        val changed = active != fetched
        active = fetched
        changed
    })

    fun getString(key: String): String = active[key] ?: ""

    /** The stand-in has no server to spare, so the settings are accepted and not used. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> =
        Tasks.forResult(null)

    companion object {
        const val VALUES_PROPERTY = "remoteconfig.values"
        private val instance = FirebaseRemoteConfig()
        private val executor = Executors.newSingleThreadExecutor { Thread(it, "remote-config").apply { isDaemon = true } }

        @JvmStatic
        fun getInstance() = instance
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 43200L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
