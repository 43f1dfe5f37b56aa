/*
 * Opens screens and exits through the main or flow router.
 */
package me.zenlarel.gun_mod.base.navigation.api.base

import com.github.terrakok.cicerone.Screen

interface Navigation {
    val name: String

    fun to(screen: Screen): RouteNavigator

    fun exitWithMainRouter()

    fun exitWithFlowRouter()
}
