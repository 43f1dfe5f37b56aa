/*
 * Provides both splash screens under distinct keys, "SplashFlow" and "Splash", so Cicerone can
 * tell them apart. Each fragment is created without arguments whenever the navigator runs its
 * creator.
 */
package me.zenlarel.gun_mod.base.navigation.internal.screens

import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.gun_mod.base.navigation.api.screens.splash.SplashNavigation
import me.zenlarel.gun_mod.features.splash.ui.SplashFlowFragment
import me.zenlarel.gun_mod.features.splash.ui.splash.SplashFragment

internal class SplashNavigationImpl : SplashNavigation {
    override fun getSplashFlowScreen() =
        FragmentScreen("SplashFlow") { SplashFlowFragment.newInstance() }

    override fun getSplashScreen() = FragmentScreen("Splash") { SplashFragment.newInstance() }
}
