/*
 * Checks the splash's ad sequence through the analytics events that each ad unit logs, and what
 * happens when consent or an ad fails. Normally consent passes, and the app-open ad goes through
 * load, loaded, show, paid and dismissed before the list opens. The splash interstitial is then
 * never touched. If the app-open load fails, the interstitial runs the same sequence under one ad
 * id. If it also fails, or never answers within 30 seconds, the list still opens. A consent error
 * shows a dialog and requests no ads until closing the dialog retries consent.
 */
package me.zenlarel.gun_mod.features.splash

import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.UserMessagingPlatform
import java.time.Duration
import kotlinx.coroutines.launch
import me.zenlarel.core.data.AdUnits
import me.zenlarel.core.data.InterstitialAdRepositoryImpl
import me.zenlarel.core.data.model.ads.AdState
import me.zenlarel.gun_mod.AppTest
import me.zenlarel.gun_mod.base.resources.R
import me.zenlarel.gun_mod.features.list.ui.ListFragment
import me.zenlarel.gun_mod.features.splash.ui.SplashFlowFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SplashTest : AppTest() {

    /**
     * The full event sequence of an ad that loads, shows and is closed.
     */
    private val fullAd = listOf("load", "loaded", "show", "paid", "dismissed")

    /**
     * Distinct ad ids; a size of 1 means every event of the unit shares one id.
     */
    private fun List<Map<String, String>>.adIds() = map { it["ad_id"] }.distinct()

    @Test
    fun consentThenAppOpenAdThenList() {
        startApp().waitFor<ListFragment>()
        val appOpen = adEvents(AdUnits.SPLASH_APP_OPEN)
        assertEquals(fullAd, appOpen.names())
        assertEquals(1, appOpen.adIds().size)
        assertEquals(emptyList<Any>(), adEvents(AdUnits.SPLASH_INTERSTITIAL_AD))
    }

    /** Also job 11: every event of the splash interstitial is reported under one ad id. */
    @Test
    fun failedAppOpenAdFallsBackToSplashInterstitial() {
        AppOpenAd.failLoadsForTest = true
        startApp().waitFor<ListFragment>()
        assertEquals(listOf("load", "failed_load"), adEvents(AdUnits.SPLASH_APP_OPEN).names())
        val interstitial = adEvents(AdUnits.SPLASH_INTERSTITIAL_AD)
        assertEquals(fullAd, interstitial.names())
        assertEquals(1, interstitial.adIds().size)
        // The fourth event is paid, which carries the currency.
        assertEquals("USD", interstitial[3]["currency"])
    }

    @Test
    fun failingInterstitialReportsFailedLoadAndStillReachesList() {
        AppOpenAd.failLoadsForTest = true
        InterstitialAd.failLoadsForTest = true
        val activity = startApp()
        activity.waitFor<ListFragment>()
        val interstitial = adEvents(AdUnits.SPLASH_INTERSTITIAL_AD)
        assertEquals(listOf("load", "failed_load"), interstitial.names())
        assertEquals(1, interstitial.adIds().size)

        // The failed load ends in Error, not in TimeoutError.
        val repository = InterstitialAdRepositoryImpl(activity, GlobalContext.get().get())
        activity.lifecycleScope.launch { repository.load(AdUnits.SPLASH_INTERSTITIAL_AD) }
        // Waits for any state past Init and Loading, then requires Error specifically.
        waitUntil { repository.interstitialAdState.value !in listOf(AdState.Init, AdState.Loading) }
        assertEquals(AdState.Error, repository.interstitialAdState.value)
    }

    @Test
    fun interstitialThatNeverAnswersTimesOutAfter30SecondsAndTheListOpens() {
        AppOpenAd.failLoadsForTest = true
        InterstitialAd.holdLoadsForTest = true
        val activity = startApp()
        // Held loads never call back, so only the load event is logged.
        waitUntil { adEvents(AdUnits.SPLASH_INTERSTITIAL_AD).names() == listOf("load") }
        // Advances main looper time without real waiting. At 29 seconds the splash is still on
        // top, and one more second reaches the 30-second timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        assertTrue(activity.screen is SplashFlowFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.waitFor<ListFragment>()
    }

    @Test
    fun consentErrorShowsDialogAndClosingItRetriesConsent() {
        // Consent keeps failing until it is switched back below, so the dialog stays up.
        UserMessagingPlatform.failConsentForTest = true
        val activity = startApp()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val texts = visibleTexts(dialog.window!!.decorView)
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.err_gdpr_title)))
        assertTrue(texts.toString(), texts.contains(activity.getString(R.string.err_gpdr_failure)))
        assertTrue(activity.screen is SplashFlowFragment)
        // No app-open ad is requested while consent has failed.
        assertEquals(emptyList<Any>(), adEvents(AdUnits.SPLASH_APP_OPEN))

        // Cleared before Cancel so that the retry it triggers succeeds.
        UserMessagingPlatform.failConsentForTest = false
        dialog.findViewById<View>(R.id.btnCancel).performClick()
        activity.waitFor<ListFragment>()
        assertEquals(fullAd, adEvents(AdUnits.SPLASH_APP_OPEN).names())
    }
}
