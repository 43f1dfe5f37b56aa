/*
 * Maps a mod to the "Instructions" screen, whose fragment later loads the mod's detailedGuideUrl.
 * The fragment is built only when Cicerone's navigator calls the creator lambda.
 */
package me.zenlarel.gun_mod.base.navigation.internal.screens

import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.base.navigation.api.screens.instructions.InstructionsNavigation
import me.zenlarel.gun_mod.features.instructions.ui.InstructionsFragment

internal class InstructionsNavigationImpl : InstructionsNavigation {
    override fun getInstructionsScreen(modDetails: ModDetails) =
        FragmentScreen("Instructions") { InstructionsFragment.newInstance(modDetails) }
}
