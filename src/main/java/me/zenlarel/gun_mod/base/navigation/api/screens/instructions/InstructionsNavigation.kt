/*
 * Contract that builds, from a mod's ModDetails, the Cicerone FragmentScreen for its guide.
 * InstructionsNavigationImpl supplies the fragment.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.instructions

import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails

/**
 * The guide page of a mod.
 */
interface InstructionsNavigation {
    fun getInstructionsScreen(modDetails: ModDetails): FragmentScreen
}
