/*
 * Registers DetailsViewModel as a Koin factory that takes the mod and the hosting activity as
 * parameters. The activity is passed on to the one dependency resolved with parametersOf.
 */
package me.zenlarel.gun_mod.features.details.di

import androidx.appcompat.app.AppCompatActivity
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import me.zenlarel.gun_mod.features.details.ui.DetailsViewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

val detailsModule = module {
    // The destructuring order must match parametersOf(modDetails, requireActivity()) in
    // DetailsFragment, or the cast fails.
    factory { (modDetails: ModDetails, activity: AppCompatActivity) ->
        DetailsViewModel(
            get(DIQualifiers.navigationQualifier("DETAILS")),
            modDetails,
            get(),
            get(),
            get(),
            get { parametersOf(activity) }
        )
    }
}
