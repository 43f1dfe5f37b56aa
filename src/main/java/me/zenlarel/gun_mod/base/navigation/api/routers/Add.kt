/*
 * Custom Cicerone command carrying the screen to add; FlowRouter.addTo dispatches it.
 */
package me.zenlarel.gun_mod.base.navigation.api.routers

import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Screen

data class Add(val screen: Screen) : Command
