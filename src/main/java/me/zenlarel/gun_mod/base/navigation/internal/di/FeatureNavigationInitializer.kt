/*
 * Registers, in the given Koin module, one Cicerone instance per feature qualifier, and exposes
 * its navigator holder, its FlowRouter and a Navigation facade as singletons under qualifiers
 * derived from the same string. The holder and the router are both read from the Cicerone
 * singleton, so they stay paired. NavigationImpl receives the raw qualifier, which lets its
 * navigator look up the router registered here.
 */
package me.zenlarel.gun_mod.base.navigation.internal.di

import com.github.terrakok.cicerone.Cicerone
import me.zenlarel.core.di.Initializer
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.navigation.api.routers.FlowRouter
import me.zenlarel.gun_mod.base.navigation.internal.screens.NavigationImpl
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import org.koin.core.module.Module

class FeatureNavigationInitializer(private val qualifier: String) : Initializer {
    override fun initialize(appModule: Module) {
        appModule.apply {
            val ciceroneQualifier = DIQualifiers.ciceroneQualifier(qualifier)
            val navigationHolderQualifier = DIQualifiers.navigationHolderQualifier(qualifier)
            val routerQualifier = DIQualifiers.routerQualifier(qualifier)
            val navigationQualifier = DIQualifiers.navigationQualifier(qualifier)

            single(ciceroneQualifier) {
                Cicerone.create(FlowRouter(routerQualifier.value))
            }
            single(navigationHolderQualifier) { get<Cicerone<FlowRouter>>(ciceroneQualifier).getNavigatorHolder() }
            single(routerQualifier) { get<Cicerone<FlowRouter>>(ciceroneQualifier).router }
            single<Navigation>(navigationQualifier) { NavigationImpl(qualifier) }
        }
    }
}
