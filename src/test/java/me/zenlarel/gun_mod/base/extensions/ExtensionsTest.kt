/*
 * Tests small helpers on their own: attempt with fold, the RecyclerView helper that drops its
 * adapter on detach, and how DividerDecorationSpacing fills the outRect.
 */
package me.zenlarel.gun_mod.base.extensions

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import kotlinx.coroutines.CancellationException
import me.zenlarel.gun_mod.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.Robolectric
import ru.zalsavel.accept.base.core.ui.decorators.DividerDecorationSpacing

class ExtensionsTest : AppTest() {

    @Test
    fun attemptAndFold() {
        // A thrown Error becomes the failure branch of fold, carrying the throwable; a value goes
        // to the second branch.
        assertEquals("boom", attempt<String> { throw Error("boom") }.fold({ it.message!! }, { "ok" }))
        assertEquals("v!", attempt { "v" }.fold({ "failed" }, { "$it!" }))
        // CancellationException is not turned into a failure but rethrown, so coroutine
        // cancellation still propagates.
        assertThrows(CancellationException::class.java) { attempt<String> { throw CancellationException() } }
    }

    @Test
    fun recyclerViewShowsNewDataAndDropsItsAdapterOnDetach() {
        // A plain activity gives the RecyclerView a window to attach to and detach from.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val recyclerView = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val root = FrameLayout(activity).apply { addView(recyclerView) }
        activity.setContentView(root)
        val adapter = ListDelegationAdapter<List<String>>(
            adapterDelegate<String, String>(android.R.layout.simple_list_item_1) { bind { (itemView as TextView).text = item } }
        )
        recyclerView.setAdapterAndCleanupOnDetachFromWindow(adapter)
        // Sets the data, then measures and lays out at 500 by 1000 pixels by hand so that the
        // RecyclerView creates its children. The texts of those children are what it shows.
        val texts = { text: List<String> ->
            adapter.setData(text)
            recyclerView.measure(exactly(500), exactly(1000))
            recyclerView.layout(0, 0, 500, 1000)
            (0 until recyclerView.childCount).map { (recyclerView.getChildAt(it) as TextView).text.toString() }
        }
        assertEquals(listOf("a"), texts(listOf("a")))
        // Replacing the data must show only the new items, not append them.
        assertEquals(listOf("b", "c"), texts(listOf("b", "c")))
        // Removing the view detaches it from the window, which must clear its adapter.
        root.removeView(recyclerView)
        assertNull(recyclerView.adapter)
    }

    @Test
    fun spacingSetsAllFourSides() {
        // Two arguments give the horizontal then the vertical spacing: left and right 4, top and
        // bottom 6.
        assertEquals(Rect(4, 6, 4, 6), Rect().also { DividerDecorationSpacing(4, 6).updateOutRect(it) })
        // A single argument is used on all four sides.
        assertEquals(Rect(4, 4, 4, 4), Rect().also { DividerDecorationSpacing(4).updateOutRect(it) })
    }
}

/**
 * An EXACTLY measure spec, so the RecyclerView takes exactly that size.
 */
private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
