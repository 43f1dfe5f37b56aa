/*
 * Checks how screens stack in the activity's coordinator container, and what survives recreation
 * of the activity. Tapping a mod adds the ad dialog's view next to the list's view. Both system
 * back and the AD_DIALOG navigation's exitWithMainRouter must then remove it, leaving only the
 * list. The recreation tests count app-open ad loads in the analytics log to show that the splash
 * does not run again. They also hold the splash flow on a consent error to check that it comes
 * back with a single child screen.
 */
package me.zenlarel.gun_mod

import android.view.ViewGroup
import com.google.android.ump.UserMessagingPlatform
import me.zenlarel.core.data.AdUnits
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import me.zenlarel.gun_mod.features.list.ui.ListFragment
import me.zenlarel.gun_mod.features.splash.ui.SplashFlowFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.koin.core.context.GlobalContext

class NavigationTest : AppTest() {

    /** Tapping a mod adds the ad dialog over the list; system back and exitWithMainRouter remove it. */
    @Test
    fun addedScreenShowsOverListAndBackRemovesIt() {
        val activity = startApp()
        val list = activity.waitFor<ListFragment>()
        val container = activity.findViewById<ViewGroup>(R.id.coordinator)
        // Reads the container's children afresh on each call, in child order, so the list's view
        // is expected first.
        fun children() = (0 until container.childCount).map { container.getChildAt(it) }

        val dialog = activity.tapFirstMod()
        // Both views are in the container at once: the dialog is added over the list, not in its
        // place.
        assertEquals(listOf(list.view, dialog.view), children())
        activity.onBackPressedDispatcher.onBackPressed()
        // Back is handled through the main looper, so the test waits until the list is on top
        // again.
        waitUntil { activity.screen === list }
        assertFalse(dialog.isAdded)
        assertEquals(listOf(list.view), children())

        val again = activity.tapFirstMod()
        // The navigation is looked up in Koin by its qualifier; its exitWithMainRouter must close
        // the dialog just as back does.
        GlobalContext.get().get<Navigation>(DIQualifiers.navigationQualifier("AD_DIALOG")).exitWithMainRouter()
        waitUntil { activity.screen === list }
        assertFalse(again.isAdded)
        assertEquals(listOf(list.view), children())

        // Nothing is left to remove: back leaves the app.
        activity.onBackPressedDispatcher.onBackPressed()
        // With only the list left, back is not consumed by any screen and the activity finishes.
        assertTrue(activity.isFinishing)
    }

    /** The app-open ad loads that the splash has reported. */
    private fun appOpenLoads() = adEvents(AdUnits.SPLASH_APP_OPEN).names().count { it == "load" }

    @Test
    fun recreatedActivityKeepsTheListInsteadOfStartingOver() {
        startApp().waitFor<ListFragment>()
        // One load from the first start.
        assertEquals(1, appOpenLoads())
        // Robolectric's recreate saves the activity's state, destroys it and builds a new one from
        // that state on the same controller.
        val recreated = controller.recreate().get()
        recreated.waitFor<ListFragment>()
        // Still one load: the restored list shows without the splash running again.
        assertEquals(1, appOpenLoads())
    }

    @Test
    fun recreatedSplashFlowKeepsItsOneScreen() {
        UserMessagingPlatform.failConsentForTest = true // holds the splash on its consent error
        startApp()
        // The consent error dialog shows that the splash flow is being held.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val flow = controller.recreate().get().waitFor<SplashFlowFragment>()
        waitUntil { flow.childFragmentManager.fragments.isNotEmpty() }
        // Recreation must restore the one child screen rather than stack a second one on it.
        assertEquals(1, flow.childFragmentManager.backStackEntryCount)
        assertEquals(1, flow.childFragmentManager.fragments.size)
    }
}
