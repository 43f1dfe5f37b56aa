/*
 * Opens the details of a single remote mod and checks what the screen shows for a given button
 * text and guide entry. The values helper nests the catalogue as a JSON string inside the values
 * JSON, so its quotes are escaped twice. The guide is raw JSON text appended after the description
 * field. A non-blank button text shows Next, which leads through the ad dialog to the download
 * screen. A blank one hides Next, and no guide leaves the toolbar menu empty.
 */
package me.zenlarel.gun_mod.features.details

import android.view.View
import androidx.appcompat.widget.Toolbar
import me.zenlarel.download.ui.DownloadFragment
import me.zenlarel.gun_mod.AppTest
import me.zenlarel.gun_mod.base.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DetailsTest : AppTest() {

    /** One mod, Mod A, with this guide entry, and the remote button text. */
    private fun values(buttonText: String, guide: String = "") = remoteValues(
        """{"content_btn_text": "$buttonText", "content": "{\"addons\": [{\"title\": \"Mod A\", """ +
            """\"author\": \"Ann\", \"version\": \"1.2\", \"description\": \"All about A\"$guide}]}"}"""
    )

    @Test
    fun modFromListShowsItsDetailsThenNextLeadsToDownload() {
        values("Get it", """, \"detailedGuide\": \"https://guide.example/a\"""")
        val activity = startApp()
        val view = activity.openFirstMod().requireView()
        // The ad text is awaited before the other texts are checked.
        waitUntil { visibleTexts(view).contains("Stand-in ad") }
        assertTrue(visibleTexts(view).containsAll(listOf("Mod A", "Ann · 1.2", "All about A", "Get it")))
        // The guide entry adds one toolbar item.
        assertEquals(1, view.findViewById<Toolbar>(R.id.toolbar).menu.size())
        view.findViewById<View>(R.id.details_next).performClick()
        activity.passAdDialog()
        activity.waitFor<DownloadFragment>()
    }

    @Test
    fun blankButtonTextHidesNextAndNoGuideHidesInfo() {
        // A single space counts as blank.
        values(" ")
        val view = startApp().openFirstMod().requireView()
        waitUntil { visibleTexts(view).contains("Stand-in ad") }
        assertEquals(View.GONE, view.findViewById<View>(R.id.details_next).visibility)
        assertEquals(0, view.findViewById<Toolbar>(R.id.toolbar).menu.size())
    }
}
