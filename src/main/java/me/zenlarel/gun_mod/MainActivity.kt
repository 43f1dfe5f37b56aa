/*
 * Hosts the app's screens in one activity. On a fresh start it opens the splash flow as the root
 * screen. It attaches its navigator to the injected holder only while resumed, so navigation is
 * applied to this activity's fragment manager only in that window.
 */
package me.zenlarel.gun_mod

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.github.terrakok.cicerone.NavigatorHolder
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.navigation.api.base.SupportAppNavigator
import me.zenlarel.gun_mod.base.navigation.api.screens.splash.SplashScreens
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import org.koin.android.ext.android.inject

class MainActivity : AppCompatActivity(R.layout.activity_main) {

    /**
     * Built lazily on first resume, after the layout that holds the coordinator container has been
     * inflated.
     */
    private val navigator: SupportAppNavigator by lazy {
        SupportAppNavigator(this, supportFragmentManager, R.id.coordinator)
    }

    /**
     * The qualifier selects the holder registered under this activity's key.
     */
    private val navigatorHolder: NavigatorHolder by inject(
        DIQualifiers.navigationHolderQualifier("MAIN_ACTIVITY")
    )

    private val navigation: Navigation by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity keeps the screens that the fragment manager restored.
        if (savedInstanceState == null) navigation.to(SplashScreens.splashFlowScreen).newRootScreen()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause keeps navigation away from the fragment manager while the activity is
        // not in the foreground.
        navigatorHolder.removeNavigator()
    }
}
