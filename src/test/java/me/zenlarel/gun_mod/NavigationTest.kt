package me.zenlarel.gun_mod

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.zenlarel.ad_dialog.ui.AdDialogFragment
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import me.zenlarel.gun_mod.features.list.ui.ListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import me.zenlarel.gun_mod.base.resources.R as BaseR

class NavigationTest : AppTest() {

    /** Tapping a mod adds the ad dialog over the list; system back and exitWithMainRouter remove it. */
    @Test
    fun addedScreenShowsOverListAndBackRemovesIt() {
        val activity = startApp()
        val list = activity.waitFor<ListFragment>()
        val rows = list.requireView().findViewById<RecyclerView>(BaseR.id.rvItems)
        val container = activity.findViewById<ViewGroup>(R.id.coordinator)
        fun children() = (0 until container.childCount).map { container.getChildAt(it) }
        fun openAdDialog(): AdDialogFragment {
            waitUntil { rows.childCount > 0 }
            rows.getChildAt(0).performClick()
            return activity.waitFor()
        }

        val dialog = openAdDialog()
        assertEquals(listOf(list.view, dialog.view), children())
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.screen === list }
        assertFalse(dialog.isAdded)
        assertEquals(listOf(list.view), children())

        val again = openAdDialog()
        GlobalContext.get().get<Navigation>(DIQualifiers.navigationQualifier("AD_DIALOG")).exitWithMainRouter()
        waitUntil { activity.screen === list }
        assertFalse(again.isAdded)
        assertEquals(listOf(list.view), children())

        // Nothing is left to remove: back leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
