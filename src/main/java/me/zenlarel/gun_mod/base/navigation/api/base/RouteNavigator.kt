/*
 * Base for fluent navigation: screen() stores the target in currentScreen and returns this same
 * navigator, so a chain such as screen(s).addWithMainRouter() sets the screen before a subclass
 * moves.
 */
package me.zenlarel.gun_mod.base.navigation.api.base

import com.github.terrakok.cicerone.Screen

abstract class RouteNavigator {
    protected var currentScreen: Screen? = null

    fun screen(screen: Screen): RouteNavigator {
        currentScreen = screen
        return this
    }

    abstract fun newRootScreen()

    // Navigation with the main router
    abstract fun navigateWithMainRouter()

    abstract fun addWithMainRouter()

    abstract fun replaceWithMainRouter()

    abstract fun backWithMainRouter()

    // Navigation with the flow router
    abstract fun navigateWithFlowRouter()

    abstract fun replaceWithFlowRouter()

    abstract fun backWithFlowRouter()
}
