/*
 * Drives the download screen end to end against a local HTTP server, and checks the rules that map
 * each download button state to what its group shows. The first test holds the served pack on a
 * latch so that the spinner can be seen while the download runs. It then releases the latch and
 * follows the install button to a content intent. A second file gets a 404, which must bring up
 * the error dialog and leave its button usable. The second test checks createInitButtonState and
 * the visibility flags of every state as bit strings.
 */
package me.zenlarel.download.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import me.zenlarel.ad_dialog.ui.AdDialogFragment
import me.zenlarel.download.ui.ViewState.DownloadButtonState
import me.zenlarel.gun_mod.AppTest
import me.zenlarel.gun_mod.MainActivity
import me.zenlarel.gun_mod.base.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class DownloadTest : AppTest() {

    @Test
    fun downloadsThenInstallsAndShowsAFailedDownload() {
        // The server thread blocks on this latch until the test counts it down. That keeps the
        // download in flight long enough to check the spinner and the disabled button.
        val served = CountDownLatch(1)
        // Only /bp.mcpack gets a body, and only after the latch opens or 10 seconds pass. Any
        // other path, here /w.mcworld, returns null and so gets a 404.
        val base = serve { path -> if (path == "/bp.mcpack") "pack".also { served.await(10, TimeUnit.SECONDS) } else null }
        // Only bp and mcworld links are given, so rp and mcpack have no file; the guide is empty.
        oneModValues(mapOf("bp" to "$base/bp.mcpack", "mcworld" to "$base/w.mcworld"), "")
        val activity = startApp()
        val view = activity.openDownloadScreen().requireView()
        val shown = { id: Int -> view.findViewById<View>(id).isShown }
        // The groups are checked in the order bp, rp, mcpack, mcworld; only the two files passed
        // above show their group.
        assertEquals(listOf(true, false, false, true),
            listOf(R.id.bp_group, R.id.rp_group, R.id.mcpack_group, R.id.mcworld_group).map(shown))

        // Each download first goes through the ad dialog, as the download helper below does.
        activity.download(R.id.download_btn_bp)
        waitUntil { shown(R.id.download_btn_bp_spinner) }
        // While downloading, the button is disabled as well as hidden behind the spinner, matching
        // the Downloading bits in buttonStateRules.
        assertFalse(view.findViewById<View>(R.id.download_btn_bp).isEnabled)
        // Lets the server answer, which ends the download.
        served.countDown()
        waitUntil { shown(R.id.install_btn_bp) }
        assertFalse(shown(R.id.download_btn_bp) || shown(R.id.download_btn_bp_spinner))
        view.findViewById<View>(R.id.install_btn_bp).performClick()
        // Robolectric records the intent that the install click starts instead of opening another
        // app.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "content", "application/zip"), listOf(intent.action, intent.data?.scheme, intent.type))
        // The content URI must resolve through the activity's resolver to exactly the served
        // bytes.
        assertEquals("pack", activity.contentResolver.openInputStream(intent.data!!)!!.reader().readText())

        activity.download(R.id.download_btn_mcworld)
        // The 404 ends in a dialog, and the spinner must also be gone before the button is
        // checked.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true && !shown(R.id.download_btn_mcworld_spinner) }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTextError).text
        // The error text names both the mod title and the failed URL.
        assertTrue(message.contains("Test mod") && message.contains("$base/w.mcworld"))
        assertTrue(shown(R.id.download_btn_mcworld) && view.findViewById<View>(R.id.download_btn_mcworld).isEnabled)
    }

    /**
     * A download button opens the ad dialog first; its Next button returns to the download screen,
     * which is awaited as the resumed screen on top.
     */
    private fun MainActivity.download(button: Int) {
        click<AdDialogFragment>(button)
        click<DownloadFragment>(R.id.next_btn)
    }

    @Test
    fun buttonStateRules() {
        // A null URL means the file is absent and yields NotPresent, whatever the title.
        assertEquals(DownloadButtonState.NotPresent, createInitButtonState(null, "T"))
        assertEquals(DownloadButtonState.Ready("u", "T"), createInitButtonState("u", "T"))
        // shown, Download shown, Download enabled, Install shown, spinner shown
        assertEquals(
            listOf("00000", "11100", "11001", "10010"),
            listOf(DownloadButtonState.NotPresent, DownloadButtonState.Ready("u", "T"),
                DownloadButtonState.Downloading, DownloadButtonState.Downloaded("c", "m")).map {
                // Each state becomes five digits in the order of the comment above. For example,
                // Downloaded gives 10010: container and install shown, download button hidden and
                // disabled, no spinner.
                listOf(it.isContainerVisible, it.isDownloadVisible, it.isDownloadEnabled, it.isInstallVisible,
                    it.isSpinnerVisible).joinToString("") { on -> if (on) "1" else "0" }
            })
    }
}
