/*
 * Tests the mod list: the built-in catalogue, a remote one, the error dialog for bad values, and
 * where the view model puts native ads. The labels helper waits for an expected item count, then
 * reads the adapter's items directly: each ad becomes "ad" and each mod its title. The last test
 * sends ListViewModel events by hand to check the ad slots for one to five ads.
 */
package me.zenlarel.gun_mod.features.list

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.card.MaterialCardView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import me.zenlarel.core.data.domain.item.DiffItem
import me.zenlarel.core.data.model.ads.NativeAdWrapper
import me.zenlarel.core.data.model.backend.Addon
import me.zenlarel.gun_mod.AppTest
import me.zenlarel.gun_mod.MainActivity
import me.zenlarel.gun_mod.base.resources.R
import me.zenlarel.gun_mod.features.list.ui.ListDataEvent
import me.zenlarel.gun_mod.features.list.ui.ListFragment
import me.zenlarel.gun_mod.features.list.ui.ListViewModel
import me.zenlarel.gun_mod.features.list.ui.items.AdItem
import me.zenlarel.gun_mod.features.list.ui.items.OrdinaryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.shadows.ShadowDialog

class ListTest : AppTest() {

    private fun MainActivity.list(): RecyclerView =
        waitFor<ListFragment>().requireView().findViewById(R.id.rvItems)

    /** Mod titles and ad ids in the order the list holds them, once it holds [size] items. */
    private fun RecyclerView.labels(size: Int): List<String> {
        // The adapter is read as a delegation adapter over DiffItem so its items can be inspected.
        @Suppress("UNCHECKED_CAST")
        val adapter = adapter as ListDelegationAdapter<List<DiffItem>>
        // Items arrive asynchronously; waiting for the exact count keeps a partial list from being
        // read.
        waitUntil { adapter.items?.size == size }
        // Any item that is not an AdItem is read as an OrdinaryItem.
        return adapter.items!!.map { if (it is AdItem) "ad" else (it as OrdinaryItem).title }
    }

    /**
     * A view holder exists only once its position is laid out, hence the wait.
     */
    private fun RecyclerView.adCard(position: Int): MaterialCardView {
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView as MaterialCardView
    }

    @Test
    fun builtInCatalogueShowsWithAdsAfterTheFirstThreeMods() {
        // 17 items: 14 built-in mods and 3 ads.
        val labels = startApp().list().labels(17)
        // Ads sit at positions 1, 3 and 5, so each of the first three mods is followed by one.
        assertEquals(listOf("ad", "ad", "ad"), listOf(1, 3, 5).map { labels[it] })
        assertEquals(14, labels.count { it != "ad" })
        assertEquals("Actual Guns CSO", labels[0])
    }

    @Test
    fun valuesFileCatalogueShowsInTheRemoteAdLayout() {
        // An inlist_ad_variant of 2 picks the second ad layout.
        remoteValues("""{"inlist_ad_variant": "2", "content": "{\"addons\": [{\"title\": \"Mod A\"}, {\"title\": \"Mod B\"}]}"}""")
        val list = startApp().list()
        // Two mods make four items: Mod A, ad, Mod B, ad.
        assertEquals(listOf("Mod A", "Mod B"), list.labels(4).filter { it != "ad" })
        assertTrue(list.adCard(1).strokeWidth > 0) // ad_item2's outline; ad_item has none
    }

    @Test
    fun malformedValuesShowTheErrorDialogAndRetryLoadsTheList() {
        // Unparseable values make the first load fail; the file is kept so that it can be
        // rewritten before the retry.
        val values = remoteValues("{ not json")
        val activity = startApp()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val texts = visibleTexts(dialog.window!!.decorView)
        assertTrue(texts.contains(activity.getString(R.string.err_loading_failure_title)))
        assertTrue(texts.contains(activity.getString(R.string.err_loading_failure)))
        // With empty values the retry falls back to the built-in catalogue, as the count of 14
        // mods shows.
        values.writeText("{}")
        dialog.findViewById<android.view.View>(R.id.btnRetry)!!.performClick()
        assertEquals(14, activity.list().labels(17).count { it != "ad" })
    }

    @Test
    fun adsGoAtTheirPositionsEachOnce() {
        // The view model comes from Koin. The test waits for its own first load to finish so that
        // it cannot overwrite the events sent below.
        val viewModel = getKoin().get<ListViewModel>()
        waitUntil { viewModel.viewState.value.items.size == 17 } // its own first load is over
        val mods = (0 until 12).map { Addon(title = "m$it", description = "d$it") }
        // For each count, ad k goes at the k-th of positions 1, 3, 5, 8 and 11, in order, so
        // earlier inserts shift later ones. With 2 ads the list is m0, a0, m1, a1, m2 and so on.
        for (count in 1..5) {
            // Mods are sent again on each round, and the list must end with exactly count ads,
            // none left over from the previous round.
            viewModel.processDataEvent(ListDataEvent.OnModsLoaded(mods))
            viewModel.processDataEvent(ListDataEvent.OnAdsLoaded((0 until count).map { NativeAdWrapper("a$it", NativeAd()) }))
            val expected = mods.map { it.title!! }.toMutableList()
            listOf(1, 3, 5, 8, 11).take(count).forEachIndexed { ad, position -> expected.add(position, "a$ad") }
            val items = viewModel.viewState.value.items
            assertEquals(expected, items.map { if (it is AdItem) it.item.id else (it as OrdinaryItem).title })
        }
    }
}
