/*
 * Parcelable sealed set of targets: three objects carry no data, while StartDownload carries a url
 * and title, letting AdDialogArgs hold any of them.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NavigateAfterShow : Parcelable {

    @Parcelize
    object ToDetails : NavigateAfterShow()
    @Parcelize
    object ToInstructions : NavigateAfterShow()
    @Parcelize
    object ToDownload : NavigateAfterShow()

    @Parcelize
    data class StartDownload(val url: String, val title: String) : NavigateAfterShow()
}
