/*
 * Walks the whole download path in one test. serve gives a base URL for the mod file, and the
 * remote values describe one mod with a guide URL and the ad button colours. The test opens the
 * download screen and taps a download button to get the ad dialog. It checks that Next takes the
 * remote colours, returns to the same download screen, and that the file reaches LOADED. Finally
 * it opens the guide through the toolbar, passes the ad dialog again, and checks that the guide
 * URL reaches the WebView.
 */
package me.zenlarel.ad_dialog.ui

import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.zenlarel.core.data.DownloadRepository
import me.zenlarel.core.data.model.download.DownloadMod
import me.zenlarel.download.ui.DownloadFragment
import me.zenlarel.gun_mod.AppTest
import me.zenlarel.gun_mod.base.resources.R
import me.zenlarel.gun_mod.features.instructions.ui.InstructionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf

class AdDialogTest : AppTest() {

    /** ToDetails and ToDownload on the way to the download screen, then StartDownload, then ToInstructions. */
    @Test
    fun nextGoesOnAsItsArgsSay() {
        val base = serve { "pack" }
        val url = "$base/bp.mcpack"
        oneModValues(mapOf("bp" to url), "$base/guide", "ad_btn_color" to "#FF112233", "ad_btn_text_color" to "#FF445566")
        val activity = startApp()
        val download = activity.openDownloadScreen()
        assertTrue("Test mod" in visibleTexts(download.requireView()))

        val dialog = activity.click<AdDialogFragment>(R.id.download_btn_bp)
        waitUntil { "Stand-in ad" in visibleTexts(dialog.requireView()) }
        val next = dialog.requireView().findViewById<Button>(R.id.next_btn)
        // 0xFF112233 is the same ARGB value as "#FF112233"; toInt keeps the bit pattern as a
        // negative Int, which is what colour getters return.
        assertEquals(0xFF112233.toInt(), next.backgroundTintList!!.defaultColor)
        assertEquals(0xFF445566.toInt(), next.currentTextColor)
        assertSame(download, activity.click<DownloadFragment>(R.id.next_btn))
        val downloads = GlobalContext.get().get<DownloadRepository>().downloadedMods
        // The download finishes later, so the test polls the repository state until the file reads
        // LOADED.
        waitUntil { runBlocking { downloads.first()[url] } is DownloadMod.ModDownloadState.LOADED }

        download.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(0, 0)
        activity.waitFor<AdDialogFragment>()
        val guide = activity.click<InstructionsFragment>(R.id.next_btn)
        assertEquals("$base/guide", shadowOf(guide.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}
