/*
 * Registers navigation dependencies into the given Koin module as singletons. One Cicerone
 * instance, built around a new MainActivityRouter, is stored under a "MAIN_ACTIVITY" qualifier.
 * Both the navigator holder and the unqualified MainActivityRouter binding are read from that same
 * instance, so commands sent through the router reach whatever navigator is attached to the
 * holder. Each per-screen navigation interface is then bound to its own implementation.
 */
package me.zenlarel.gun_mod.base.navigation.internal.di

import com.github.terrakok.cicerone.Cicerone
import me.zenlarel.core.di.Initializer
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.navigation.api.routers.MainActivityRouter
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.AdDialogNavigation
import me.zenlarel.gun_mod.base.navigation.api.screens.details.DetailsNavigation
import me.zenlarel.gun_mod.base.navigation.api.screens.download.DownloadNavigation
import me.zenlarel.gun_mod.base.navigation.api.screens.instructions.InstructionsNavigation
import me.zenlarel.gun_mod.base.navigation.api.screens.list.ListNavigation
import me.zenlarel.gun_mod.base.navigation.api.screens.splash.SplashNavigation
import me.zenlarel.gun_mod.base.navigation.api.screens.system.SystemNavigation
import me.zenlarel.gun_mod.base.navigation.internal.screens.AdDialogNavigationImpl
import me.zenlarel.gun_mod.base.navigation.internal.screens.DetailsNavigationImpl
import me.zenlarel.gun_mod.base.navigation.internal.screens.DownloadNavigationImpl
import me.zenlarel.gun_mod.base.navigation.internal.screens.InstructionsNavigationImpl
import me.zenlarel.gun_mod.base.navigation.internal.screens.ListNavigationImpl
import me.zenlarel.gun_mod.base.navigation.internal.screens.NavigationImpl
import me.zenlarel.gun_mod.base.navigation.internal.screens.SplashNavigationImpl
import me.zenlarel.gun_mod.base.navigation.internal.screens.SystemNavigationImpl
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import org.koin.core.module.Module

object NavigationInitializer : Initializer {
    override fun initialize(appModule: Module) {
        with(appModule) {
            // Both qualifiers are kept in locals so that each definition and each later get uses
            // the same qualifier value.
            val ciceroneMainActivityQualifier = DIQualifiers.ciceroneQualifier("MAIN_ACTIVITY")
            val navigatorHolderMainActivityQualifier = DIQualifiers.navigationHolderQualifier("MAIN_ACTIVITY")
            single(
                qualifier = ciceroneMainActivityQualifier
            ) {
                Cicerone.create(MainActivityRouter())
            }
            single(
                qualifier = navigatorHolderMainActivityQualifier
            ) {
                // This resolves the already registered Cicerone instead of creating another one,
                // so the holder and the router share one instance.
                get<Cicerone<MainActivityRouter>>(
                    qualifier = ciceroneMainActivityQualifier
                ).getNavigatorHolder()
            }
            // This binding has no qualifier, so consumers can inject MainActivityRouter by type
            // alone. It returns the router that was passed to Cicerone.create above.
            single<MainActivityRouter> {
                get<Cicerone<MainActivityRouter>>(
                    qualifier = ciceroneMainActivityQualifier
                ).router
            }
            // Each screen binding is a single, so every injection of an interface shares one
            // implementation object for as long as the Koin container lives.
            single<SystemNavigation> { SystemNavigationImpl() }
            single<Navigation> { NavigationImpl("") }
            single<SplashNavigation> { SplashNavigationImpl() }
            single<ListNavigation> { ListNavigationImpl() }

            single<DetailsNavigation> { DetailsNavigationImpl() }

            single<DownloadNavigation> { DownloadNavigationImpl() }

            single<AdDialogNavigation> { AdDialogNavigationImpl() }

            single<InstructionsNavigation> { InstructionsNavigationImpl() }
        }
    }
}
