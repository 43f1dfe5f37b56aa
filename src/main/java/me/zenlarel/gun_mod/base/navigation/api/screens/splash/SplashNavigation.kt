/*
 * Contract for the two splash Cicerone screens: the splash flow and the splash page.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.splash

import com.github.terrakok.cicerone.androidx.FragmentScreen

interface SplashNavigation {
    fun getSplashFlowScreen(): FragmentScreen

    fun getSplashScreen(): FragmentScreen
}
