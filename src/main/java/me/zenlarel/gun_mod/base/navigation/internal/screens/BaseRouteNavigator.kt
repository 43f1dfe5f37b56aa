/*
 * Sends a screen transition through either the app-wide MainActivityRouter or an optional
 * per-feature FlowRouter, and falls back to the main router when there is no flow router. Every
 * screen-based operation goes through checkCurrentScreen, so the inherited currentScreen must be
 * set first. The exit methods need no screen.
 */
package me.zenlarel.gun_mod.base.navigation.internal.screens

import com.github.terrakok.cicerone.Screen
import me.zenlarel.gun_mod.base.navigation.api.base.RouteNavigator
import me.zenlarel.gun_mod.base.navigation.api.base.ScreenNotSetException
import me.zenlarel.gun_mod.base.navigation.api.routers.FlowRouter
import me.zenlarel.gun_mod.base.navigation.api.routers.MainActivityRouter
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BaseRouteNavigator(
    routerName: String
) : RouteNavigator(),
    KoinComponent {

    private val mainActivityRouter: MainActivityRouter by inject()
    /**
     * This is resolved eagerly at construction. An empty routerName yields null, and a non-empty
     * name with no FlowRouter registered under its qualifier makes the Koin lookup throw.
     */
    private val router = if (routerName.isNotEmpty()) {
        getKoin().get<FlowRouter>(DIQualifiers.routerQualifier(routerName))
    } else null

    override fun navigateWithMainRouter() {
        checkCurrentScreen {
            mainActivityRouter.navigateTo(it)
        }
    }

    override fun navigateWithFlowRouter() {
        checkCurrentScreen {
            // When router is null, the safe call yields null and the main router performs the same
            // transition; the other flow methods follow this pattern.
            router?.navigateTo(it) ?: mainActivityRouter.navigateTo(it)
        }
    }

    override fun addWithMainRouter() {
        checkCurrentScreen {
            mainActivityRouter.addTo(it)
        }
    }

    override fun replaceWithMainRouter() {
        checkCurrentScreen {
            mainActivityRouter.replaceScreen(it)
        }
    }

    override fun replaceWithFlowRouter() {
        checkCurrentScreen {
            router?.replaceScreen(it) ?: mainActivityRouter.replaceScreen(it)
        }
    }

    override fun newRootScreen() {
        checkCurrentScreen {
            mainActivityRouter.newRootScreen(it)
        }
    }

    override fun backWithFlowRouter() {
        checkCurrentScreen {
            router?.backTo(it) ?: mainActivityRouter.backTo(it)
        }
    }

    override fun backWithMainRouter() {
        checkCurrentScreen {
            mainActivityRouter.backTo(it)
        }
    }

    fun exitWithMainRouter() = mainActivityRouter.exit()

    fun exitWithFlowRouter() {
        router?.exit() ?: mainActivityRouter.exit()
    }

    /**
     * If currentScreen is null, this throws ScreenNotSetException rather than silently skipping
     * the transition.
     */
    private fun checkCurrentScreen(action: (Screen) -> Unit) {
        currentScreen?.let {
            action(it)
        } ?: throw ScreenNotSetException()
    }
}
