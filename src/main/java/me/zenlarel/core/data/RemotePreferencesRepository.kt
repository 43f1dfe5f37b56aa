/*
 * Remote settings read directly, plus mod data fetched on demand.
 */
package me.zenlarel.core.data

import me.zenlarel.core.data.model.PayloadState
import me.zenlarel.core.data.model.backend.Mods
import me.zenlarel.core.data.model.backend.Preferences

interface RemotePreferencesRepository {
    val preferences: Preferences
    suspend fun getMods(): PayloadState<Mods>
    suspend fun refreshPreferences()
}
