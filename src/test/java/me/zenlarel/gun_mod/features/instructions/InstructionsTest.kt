/*
 * Follows the info item on a mod's toolbar to the guide screen and back again. The item appears
 * only once the details have loaded, and it leads through the ad dialog. The web view must load
 * the mod's guide page. Back must then return the very same details fragment instance, not a new
 * one.
 */
package me.zenlarel.gun_mod.features.instructions

import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import me.zenlarel.gun_mod.AppTest
import me.zenlarel.gun_mod.base.resources.R
import me.zenlarel.gun_mod.features.details.ui.DetailsFragment
import me.zenlarel.gun_mod.features.instructions.ui.InstructionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class InstructionsTest : AppTest() {

    @Test
    fun infoOpensTheGuidePageAndBackReturnsToDetails() {
        val activity = startApp()
        val details = activity.openFirstMod()
        val menu = details.requireView().findViewById<Toolbar>(R.id.toolbar).menu
        waitUntil { menu.size() == 1 }
        // Runs the item's action as a tap on it would.
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        activity.passAdDialog()
        val webView = activity.waitFor<InstructionsFragment>().requireView().findViewById<WebView>(R.id.webview)
        assertEquals(
            "https://mods-cdn.example/mods/mod/a1110916-c182-4b23-a016-b7a394c9f4e6/guide/",
            shadowOf(webView).lastLoadedUrl
        )
        activity.onBackPressedDispatcher.onBackPressed()
        assertSame(details, activity.waitFor<DetailsFragment>())
    }
}
