/*
 * Registers SplashViewModel as a Koin factory that takes the hosting activity, which
 * SplashFragment passes through parametersOf. The "navigation_SPLASH" Navigation and the two
 * dependencies without parameters are resolved as usual.
 */
package me.zenlarel.gun_mod.features.splash.di

import androidx.appcompat.app.AppCompatActivity
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import me.zenlarel.gun_mod.features.splash.ui.splash.SplashViewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val splashModule = module {
    // The consent, app-open and interstitial repositories are bound to the hosting activity.
    factory { (activity: AppCompatActivity) ->
        SplashViewModel(
            get(DIQualifiers.navigationQualifier("SPLASH")),
            get(),
            get { parametersOf(activity) },
            get { parametersOf(activity) },
            get(),
            get { parametersOf(activity) }
        )
    }
}
