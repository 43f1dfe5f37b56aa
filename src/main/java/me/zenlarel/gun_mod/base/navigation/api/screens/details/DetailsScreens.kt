/*
 * Lazily injects DetailsNavigation through Koin on first use and forwards a ModDetails to it to
 * get the details FragmentScreen.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.details

import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DetailsScreens : KoinComponent {

    private val navigation by inject<DetailsNavigation>()

    fun getDetailsScreen(modDetails: ModDetails): FragmentScreen {
        return navigation.getDetailsScreen(modDetails)
    }
}
