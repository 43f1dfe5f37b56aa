/*
 * Registers the download screen's view model in Koin, built anew per request from the passed
 * ModDetails and the "DOWNLOAD" navigation.
 */
package me.zenlarel.download.di

import me.zenlarel.download.ui.DownloadViewModel
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import org.koin.dsl.module

val downloadModule = module {
    factory { (modDetails: ModDetails) ->
        DownloadViewModel(get(DIQualifiers.navigationQualifier("DOWNLOAD")), modDetails, get(), get(), get())
    }
}
