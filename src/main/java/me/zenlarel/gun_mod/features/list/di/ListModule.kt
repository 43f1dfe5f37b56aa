/*
 * Registers ListViewModel as a factory; its navigation is the one qualified "navigation_LIST".
 */
package me.zenlarel.gun_mod.features.list.di

import me.zenlarel.gun_mod.base.utils.DIQualifiers
import me.zenlarel.gun_mod.features.list.ui.ListViewModel
import org.koin.dsl.module

val listModule = module {
    factory { ListViewModel(get(DIQualifiers.navigationQualifier("LIST")), get(), get(), get()) }
}
