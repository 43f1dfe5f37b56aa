/*
 * Provides the "List" screen. A new ListFragment with no arguments is created each time the
 * navigator invokes the screen's creator.
 */
package me.zenlarel.gun_mod.base.navigation.internal.screens

import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.gun_mod.base.navigation.api.screens.list.ListNavigation
import me.zenlarel.gun_mod.features.list.ui.ListFragment

internal class ListNavigationImpl : ListNavigation {
    override fun getListScreen() = FragmentScreen("List") { ListFragment.newInstance() }
}
