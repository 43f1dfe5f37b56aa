/*
 * Checks how the ad template view fills its text views from a NativeAd, using the app's ad_item
 * layout under AppTheme. The show helper binds an ad and confirms that the inner NativeAdView
 * holds that same ad. It then returns the text of six views in a fixed order, with null for any
 * view that is not visible.
 */
package com.google.android.ads.nativetemplates

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.ads.nativead.NativeAd
import me.zenlarel.gun_mod.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import me.zenlarel.gun_mod.base.resources.R as AppR

class GntTemplateViewTest : AppTest() {

    private fun show(ad: NativeAd): List<String?> {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppR.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(AppR.layout.ad_item, null)
            .findViewById<GntTemplateView>(AppR.id.ad_content)
        view.setNativeAd(ad)
        assertSame(ad, view.nativeAdView.nativeAd)
        return listOf(R.id.ad_title, R.id.ad_secondary, R.id.ad_rating_value, R.id.ad_price, R.id.ad_body, R.id.ad_cta)
            .map { id -> view.findViewById<TextView>(id).takeIf { it.visibility == View.VISIBLE }?.text?.toString() }
    }

    /** Headline, advertiser or else store, rating, price, body, call to action; a hidden view gives null. */
    @Test
    fun bindsTheAdsAssets() {
        // The 3.96 rating shows as "★ 4.0", and the advertiser is shown in place of the store.
        assertEquals(listOf("Head", "Acme", "★ 4.0", "Free", "Body", "Get"),
            show(NativeAd("Head", "Body", "Get", "Acme", "Store", "Free", 3.96)))
        // With no advertiser, the store is shown; a null rating or price hides its view.
        assertEquals(listOf("Head", "Store", null, null, "Body", "Get"),
            show(NativeAd("Head", "Body", "Get", null, "Store", null, null)))
    }
}
