/*
 * Registers the ad dialog view model in Koin, built anew per request from the passed AdDialogArgs
 * and the "AD_DIALOG" navigation.
 */
package me.zenlarel.ad_dialog.di

import me.zenlarel.ad_dialog.ui.AdDialogViewModel
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.AdDialogArgs
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import org.koin.dsl.module

val adDialogModule = module {
    factory { (args: AdDialogArgs) ->
        AdDialogViewModel(get(DIQualifiers.navigationQualifier("AD_DIALOG")), args, get(), get(), get(), get())
    }
}
