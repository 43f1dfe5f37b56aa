/*
 * Parcelable ad dialog arguments, pairing a mod's details with a NavigateAfterShow target, so they
 * can be carried as screen arguments.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog

import kotlinx.parcelize.Parcelize
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.core.platform.ParcelableScreenArguments

@Parcelize
data class AdDialogArgs(
    val modDetails: ModDetails,
    val navigateAfterShow: NavigateAfterShow
) : ParcelableScreenArguments
