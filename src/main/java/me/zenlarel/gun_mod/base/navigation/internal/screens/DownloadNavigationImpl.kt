/*
 * Maps a mod to the "Download" screen. The DownloadFragment is made from the ModDetails when the
 * navigator invokes the creator, not when this method returns.
 */
package me.zenlarel.gun_mod.base.navigation.internal.screens

import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.download.ui.DownloadFragment
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.base.navigation.api.screens.download.DownloadNavigation

internal class DownloadNavigationImpl : DownloadNavigation {
    override fun getDownloadScreen(modDetails: ModDetails) =
        FragmentScreen("Download") { DownloadFragment.newInstance(modDetails) }
}
