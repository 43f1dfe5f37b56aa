/*
 * Lazily injects DownloadNavigation through Koin and forwards a ModDetails to it to get the
 * download FragmentScreen. Koin must have that binding before the first call.
 */
package me.zenlarel.gun_mod.base.navigation.api.screens.download

import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object DownloadScreens : KoinComponent {

    private val navigation by inject<DownloadNavigation>()

    fun getDownloadScreen(modDetails: ModDetails): FragmentScreen {
        return navigation.getDownloadScreen(modDetails)
    }
}
