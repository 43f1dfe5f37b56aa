package me.zenlarel.gun_mod

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import me.zenlarel.ad_dialog.ui.AdDialogFragment
import me.zenlarel.core.data.AdUnits
import me.zenlarel.download.ui.DownloadFragment
import me.zenlarel.gun_mod.features.details.ui.DetailsFragment
import me.zenlarel.gun_mod.features.list.ui.ListFragment
import me.zenlarel.gun_mod.base.resources.R as Res
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app as Android would (App, then MainActivity) and waits for what runs on the main
 * looper and on background threads.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun resetStandIns() {
        stopKoin()
        servers.forEach { it.stop(0) }
        // FileProvider keeps the first files dir it saw; each test has its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        System.clearProperty(FirebaseRemoteConfig.VALUES_PROPERTY)
        AdLoader.failLoadsForTest = false
        AppOpenAd.failLoadsForTest = false
        InterstitialAd.failLoadsForTest = false
        InterstitialAd.holdLoadsForTest = false
        UserMessagingPlatform.failConsentForTest = false
    }

    /** Points the Remote Config stand-in at a values file with this JSON text. */
    protected fun remoteValues(json: String): File =
        File.createTempFile("values", ".json").apply {
            writeText(json)
            System.setProperty(FirebaseRemoteConfig.VALUES_PROPERTY, path)
        }

    private val servers = mutableListOf<HttpServer>()

    /** Starts a local HTTP server (stopped after the test) answering [body] of a path, or 404 for null. */
    protected fun serve(body: (path: String) -> String?): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body(exchange.requestURI.path)?.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/zip")
            exchange.sendResponseHeaders(if (bytes == null) 404 else 200, bytes?.size?.toLong() ?: -1)
            exchange.responseBody.use { it.write(bytes ?: byteArrayOf()) }
        }
        servers += server.apply { start() }
        return "http://127.0.0.1:${server.address.port}"
    }

    /** Remote values whose catalogue holds "Test mod" alone, with these files (bp, rp, mcpack, mcworld). */
    protected fun oneModValues(files: Map<String, String>, guide: String, vararg values: Pair<String, String>) {
        val mod = JSONObject(mapOf("title" to "Test mod", "author" to "A", "version" to "1", "description" to "D",
            "pictureUrl" to "", "files" to JSONObject(files), "detailedGuide" to guide))
        val content = JSONObject(mapOf("addons" to JSONArray(listOf(mod)))).toString()
        remoteValues(JSONObject(mapOf("content" to content, "content_btn_text" to "Get it") + values).toString())
    }

    /** Clicks the view [id] of the screen on top once it shows, then waits for a screen T. */
    protected inline fun <reified T : Fragment> MainActivity.click(id: Int): T {
        waitUntil { screen?.view?.findViewById<View>(id)?.isShown == true }
        screen!!.requireView().findViewById<View>(id).performClick()
        return waitFor()
    }

    /** Taps the first mod of the list, then Next on the ad dialog, details, and the ad dialog again. */
    protected fun MainActivity.openDownloadScreen(): DownloadFragment {
        openFirstMod()
        click<AdDialogFragment>(Res.id.details_next)
        return click(Res.id.next_btn)
    }

    /** The "ad_event" analytics events of one ad unit, in order, each as its parameters. */
    protected fun adEvents(unit: AdUnits): List<Map<String, String>> =
        ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg }
            .filter { it.startsWith("ad_event {") }
            .map { line ->
                line.substringAfter('{').substringBeforeLast('}').split(", ")
                    .associate { it.substringBefore('=') to it.substringAfter('=') }
            }
            .filter { it["ad_unit_id"] == unit.id }

    protected fun List<Map<String, String>>.names() = map { it["event"] }

    /** Each screen as it resumed, with the texts it showed then. */
    protected val resumed = mutableListOf<Pair<Fragment, List<String>>>()

    /** Drives the activity that [startApp] started, e.g. to recreate it. */
    protected lateinit var controller: ActivityController<MainActivity>

    protected fun startApp(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java)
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

    /** The screen on top of the activity's container (public: the inline helpers' lambdas read it from other packages). */
    val MainActivity.screen: Fragment?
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

    /** Waits for the ad dialog on top and presses its Next button. */
    protected fun MainActivity.passAdDialog() {
        waitFor<AdDialogFragment>().requireView()
            .findViewById<View>(Res.id.next_btn).performClick()
    }

    /** Taps the list's first mod and returns the ad dialog that opens over the list. */
    protected fun MainActivity.tapFirstMod(): AdDialogFragment {
        val list = waitFor<ListFragment>().requireView()
            .findViewById<RecyclerView>(Res.id.rvItems)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return waitFor()
    }

    /** Taps the list's first mod, passes the ad dialog and returns the details screen. */
    protected fun MainActivity.openFirstMod(): DetailsFragment {
        tapFirstMod()
        passAdDialog()
        return waitFor<DetailsFragment>()
    }
}
