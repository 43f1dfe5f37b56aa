/*
 * Contract for the Cicerone screen of the mod list, which needs no arguments.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.list

import com.github.terrakok.cicerone.androidx.FragmentScreen

interface ListNavigation {
    fun getListScreen(): FragmentScreen
}
