/*
 * Gives out the list screen through a ListNavigation that Koin injects on first access. Each read
 * of listScreen asks that navigation again.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.list

import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ListScreens : KoinComponent {

    private val navigation by inject<ListNavigation>()

    val listScreen: FragmentScreen
        get() = navigation.getListScreen()
}
