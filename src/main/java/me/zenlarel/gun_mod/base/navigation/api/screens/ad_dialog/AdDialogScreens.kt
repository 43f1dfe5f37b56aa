/*
 * Builds the ad dialog screen by delegating to an AdDialogNavigation.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog

import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object AdDialogScreens  : KoinComponent {

    /**
     * Koin resolves this lazily on first use, so a binding must exist by then.
     */
    private val navigation: AdDialogNavigation by inject()

    fun getAdScreen(adDialogArgs: AdDialogArgs): FragmentScreen {
        return navigation.getAdDialogScreen(adDialogArgs)
    }
}
