/*
 * Contract that turns AdDialogArgs into the Cicerone screen of the ad dialog.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog

import com.github.terrakok.cicerone.androidx.FragmentScreen

interface AdDialogNavigation {
    fun getAdDialogScreen(adDialogArgs: AdDialogArgs): FragmentScreen
}
