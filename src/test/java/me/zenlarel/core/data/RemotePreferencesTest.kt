/*
 * Checks RemotePreferencesRepositoryImpl against values set through AppTest's remoteValues. With
 * nothing set, getMods serves the built-in catalogue of 14 addons. A "content" JSON string that
 * parses replaces it, while content that is not a catalogue, or a failed fetch, yields Error.
 * refreshPreferences is checked to read the four button and ad-layout values.
 */
package me.zenlarel.core.data

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import me.zenlarel.core.data.model.PayloadState
import me.zenlarel.core.data.model.backend.Preferences
import me.zenlarel.gun_mod.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class RemotePreferencesTest : AppTest() {

    private fun mods() = runBlocking { RemotePreferencesRepositoryImpl(Gson()).getMods() }

    @Test
    fun getModsServesBuiltInFileOrError() {
        assertEquals(14, (mods() as PayloadState.LOADED).data.addons.size)

        remoteValues("""{"content": "{\"addons\": [{\"title\": \"Mod A\"}, {\"title\": \"Mod B\"}]}"}""")
        assertEquals(listOf("Mod A", "Mod B"), (mods() as PayloadState.LOADED).data.addons.map { it.title })

        remoteValues("""{"content": "{\"addons\": ["}""") // fetched, but not a catalogue
        assertTrue(mods() is PayloadState.Error)
        remoteValues("{ not json") // the fetch fails
        assertTrue(mods() is PayloadState.Error)
    }

    @Test
    fun refreshPreferencesReplacesTheFourPreferences() {
        remoteValues(
            """{"ad_btn_color": "#FF00FF00", "ad_btn_text_color": "#FF000000",
               "content_btn_text": "Get it", "inlist_ad_variant": "3"}"""
        )
        val repository = RemotePreferencesRepositoryImpl(Gson())
        runBlocking { repository.refreshPreferences() }
        val expected = Preferences("#FF00FF00", "#FF000000", "Get it", "3")
        // The new preferences may land after refreshPreferences returns, so the test waits for
        // them.
        waitUntil { repository.preferences == expected }
    }
}
