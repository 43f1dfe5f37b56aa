/*
 * Builds the app-level Koin module. Each listed feature key gets its own navigation initializer,
 * and the shared navigation initializer is added after them. Every initializer registers its
 * definitions into the module.
 */
package me.zenlarel.gun_mod

import me.zenlarel.gun_mod.base.navigation.internal.di.FeatureNavigationInitializer
import me.zenlarel.gun_mod.base.navigation.internal.di.NavigationInitializer
import org.koin.dsl.module

val featureNavigations: List<FeatureNavigationInitializer> =
    listOf(
        "SPLASH",
        "LIST",
        "DETAILS",
        "INSTRUCTIONS",
        "AD_DIALOG",
        "DOWNLOAD"
    )
        .map { FeatureNavigationInitializer(it) }

val otherModules: List<NavigationInitializer> = listOf(NavigationInitializer)

val appModule = module {
    (featureNavigations + otherModules).forEach { it.initialize(this) }
}
