package me.zenlarel.gun_mod

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as Android would (App, then MainActivity) and waits for what runs on the main
 * looper and on background threads.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun resetStandIns() {
        stopKoin()
        System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY)
        AdLoader.failLoadsForTest = false
        AppOpenAd.failLoadsForTest = false
        InterstitialAd.failLoadsForTest = false
        UserMessagingPlatform.failConsentForTest = false
    }

    /** Points the Remote Config stand-in at a values file with this JSON text. */
    protected fun remoteValues(json: String): File =
        File.createTempFile("values", ".json").apply {
            writeText(json)
            System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, path)
        }

    /** Each screen as it resumed, with the texts it showed then. */
    protected val resumed = mutableListOf<Pair<Fragment, List<String>>>()

    protected fun startApp(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                    f.view?.let { resumed += f to visibleTexts(it) }
                }
            },
            true
        )
        return controller.setup().get()
    }

    protected fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(10)
        }
    }

    /** The screen on top of the activity's container. */
    protected val MainActivity.screen: Fragment?
        get() = supportFragmentManager.findFragmentById(R.id.coordinator)

    protected inline fun <reified T : Fragment> MainActivity.waitFor(): T {
        waitUntil { screen is T && screen!!.isResumed }
        return screen as T
    }

    protected fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
