/*
 * Exposes both splash screens through a SplashNavigation that Koin injects on first access. Every
 * property read calls the navigation again, so with SplashNavigationImpl each read yields a new
 * FragmentScreen.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.splash

import com.github.terrakok.cicerone.androidx.FragmentScreen
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object SplashScreens : KoinComponent {

    private val navigation by inject<SplashNavigation>()

    val splashFlowScreen: FragmentScreen
        get() = navigation.getSplashFlowScreen()

    val splashScreen: FragmentScreen
        get() = navigation.getSplashScreen()
}
