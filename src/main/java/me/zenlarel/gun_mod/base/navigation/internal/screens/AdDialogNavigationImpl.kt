/*
 * Builds the ad dialog's Cicerone screen under the key "AdDialog". The lambda creates an
 * AdDialogFragment from the args only when the navigator opens the screen, not when this method
 * returns.
 */
package me.zenlarel.gun_mod.base.navigation.internal.screens

import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.ad_dialog.ui.AdDialogFragment
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.AdDialogArgs
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.AdDialogNavigation

internal class AdDialogNavigationImpl : AdDialogNavigation {
    override fun getAdDialogScreen(adDialogArgs: AdDialogArgs) =
        FragmentScreen("AdDialog") { AdDialogFragment.newInstance(adDialogArgs) }
}
