/*
 * Sets up the splash flow: the shared flow base with the splash layout and container, the "SPLASH"
 * qualifier for its navigation objects, and the splash screen shown first.
 */
package me.zenlarel.gun_mod.features.splash.ui

import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.gun_mod.base.navigation.api.screens.splash.SplashScreens
import me.zenlarel.gun_mod.base.resources.R

class SplashFlowFragment : BaseFlowFragment(
    R.layout.fragment_splash_flow,
    R.id.flowContainer,
    "SPLASH"
) {

    override val mainScreen: FragmentScreen = SplashScreens.splashScreen

    companion object {
        fun newInstance() =
            SplashFlowFragment()
    }
}
