/*
 * Contract that builds the download screen for one mod. It takes the same ModDetails type as the
 * details screen.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.download

import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails

interface DownloadNavigation {
    fun getDownloadScreen(modDetails: ModDetails): FragmentScreen
}
