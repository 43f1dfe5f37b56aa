/*
 * Starts the app from cold and checks the order in which screens resume: the splash flow, its
 * splash screen, then the list. Each resumed screen is printed with the texts it showed, and so is
 * the whole window at the end. The list must show the built-in catalogue's first mod title.
 */
package me.zenlarel.gun_mod

import me.zenlarel.gun_mod.features.list.ui.ListFragment
import me.zenlarel.gun_mod.features.splash.ui.SplashFlowFragment
import me.zenlarel.gun_mod.features.splash.ui.splash.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Also the README's start command: prints each screen as it shows, with its visible texts.
 */
class StartTest : AppTest() {

    @Test
    fun startShowsSplashFlowThenModList() {
        val activity = startApp()
        val list = activity.waitFor<ListFragment>()
        waitUntil { visibleTexts(list.requireView()).isNotEmpty() }
        resumed.forEach { (screen, texts) -> println("${screen.javaClass.simpleName}: $texts") }
        println("Now: " + visibleTexts(activity.window.decorView))
        assertEquals(
            listOf(SplashFlowFragment::class, SplashFragment::class, ListFragment::class),
            resumed.map { it.first::class }
        )
        assertTrue(visibleTexts(list.requireView()).contains("Actual Guns CSO"))
    }
}
