/*
 * Runs a nested flow of child screens inside containerId. The qualifier string chooses which
 * NavigatorHolder and Navigation Koin injects. The navigator attaches in onResume and detaches in
 * onPause, and the back callback is enabled over the same span. A flow therefore only navigates
 * and takes back presses while resumed.
 */
package me.zenlarel.gun_mod.features.splash.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.AppNavigator
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import me.zenlarel.gun_mod.core.platform.interfaces.fragment.Backable
import org.koin.android.ext.android.inject

abstract class BaseFlowFragment(
    @LayoutRes contentLayoutId: Int,
    @IdRes private val containerId: Int,
    qualifier: String
) : Fragment(contentLayoutId) {

    protected abstract val mainScreen: Screen
    protected open fun createNavigator(): AppNavigator =
        AppNavigator(requireActivity(), containerId, childFragmentManager)

    /**
     * Lazy because createNavigator calls requireActivity, which throws before the fragment is
     * attached.
     */
    private val navigator by lazy { createNavigator() }
    private val navigatorHolder by inject<NavigatorHolder>(DIQualifiers.navigationHolderQualifier(qualifier))
    protected open fun openFromRoot() = false
    /**
     * Back goes to the first Backable child if there is one; otherwise the flow router leaves the
     * flow.
     */
    open fun exit() {
        val currentFragment = childFragmentManager.fragments.firstOrNull { it is Backable }
        if (currentFragment != null) {
            (currentFragment as Backable).back()
        } else {
            navigation.exitWithFlowRouter()
        }
    }

    protected val navigation by inject<Navigation>(DIQualifiers.navigationQualifier(qualifier))
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val isLastScreenBackable = childFragmentManager.fragments.let {
                if (it.isNotEmpty()) it.last() is Backable else false
            }
            // && binds before ||, so exit runs when opened from root with more than one child
            // entry, or when the last child is Backable.
            if (openFromRoot() && childFragmentManager.backStackEntryCount > 1 || isLastScreenBackable) {
                exit()
            } else if (requireActivity().supportFragmentManager.backStackEntryCount < 1 && childFragmentManager.backStackEntryCount > 1) {
                exit()
            } else {
                // Otherwise back is handed to the main router.
                navigation.exitWithMainRouter()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cicerone buffers this command until onResume sets the navigator. A recreated flow keeps
        // its restored child screens.
        if (savedInstanceState == null) navigation.to(mainScreen).navigateWithFlowRouter()
        // Bound to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        onBackPressedCallback.isEnabled = true
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        onBackPressedCallback.isEnabled = false
        navigatorHolder.removeNavigator()
    }
}
