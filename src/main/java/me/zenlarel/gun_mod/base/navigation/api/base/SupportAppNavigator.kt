package me.zenlarel.gun_mod.base.navigation.api.base

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import me.zenlarel.gun_mod.base.navigation.api.routers.Add

/**
 * Cicerone's AppNavigator that also carries out Add: the screen is added over the current one and
 * put on the back stack, so back removes it.
 */
class SupportAppNavigator(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int
) : AppNavigator(activity, containerId, fragmentManager) {

    override fun applyCommand(command: Command) {
        if (command is Add) {
            val screen = command.screen as FragmentScreen
            fragmentManager.beginTransaction()
                .setReorderingAllowed(true)
                .add(containerId, screen.createFragment(fragmentFactory), screen.screenKey)
                .addToBackStack(screen.screenKey)
                .commit()
            localStackCopy.add(screen.screenKey)
        } else {
            super.applyCommand(command)
        }
    }
}
