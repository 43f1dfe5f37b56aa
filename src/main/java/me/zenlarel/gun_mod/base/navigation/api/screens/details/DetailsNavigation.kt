/*
 * Contract that turns a mod's ModDetails into the Cicerone screen showing them.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.details

import com.github.terrakok.cicerone.androidx.FragmentScreen

interface DetailsNavigation {
    fun getDetailsScreen(modDetails: ModDetails): FragmentScreen
}
