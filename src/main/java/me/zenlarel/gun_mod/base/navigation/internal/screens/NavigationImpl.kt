/*
 * Implements Navigation for one named router by delegating to a single BaseRouteNavigator built
 * from the same name. Each call to `to` reuses that navigator and returns whatever its screen
 * method gives back.
 */
package me.zenlarel.gun_mod.base.navigation.internal.screens

import com.github.terrakok.cicerone.Screen
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.navigation.api.base.RouteNavigator

internal class NavigationImpl(
    routerName: String
) : Navigation {

    private val navigator = BaseRouteNavigator(routerName)

    override val name: String = routerName

    override fun to(screen: Screen): RouteNavigator = navigator.screen(screen)

    override fun exitWithMainRouter() = navigator.exitWithMainRouter()

    override fun exitWithFlowRouter() = navigator.exitWithFlowRouter()
}
