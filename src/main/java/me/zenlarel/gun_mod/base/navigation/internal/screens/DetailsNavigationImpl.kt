/*
 * Builds the details screen under the key "Details". The fragment, which carries the ModDetails in
 * its arguments, is created only when Cicerone's navigator runs the lambda.
 */
package me.zenlarel.gun_mod.base.navigation.internal.screens

import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.gun_mod.base.navigation.api.screens.details.DetailsNavigation
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.features.details.ui.DetailsFragment

internal class DetailsNavigationImpl : DetailsNavigation {
    override fun getDetailsScreen(modDetails: ModDetails) =
        FragmentScreen("Details") { DetailsFragment.newInstance(modDetails) }
}
