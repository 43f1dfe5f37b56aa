/*
 * Binds an adapter to a RecyclerView and releases it once the view leaves its window; also
 * replaces a delegation adapter's items and refreshes all rows.
 */
package me.zenlarel.gun_mod.base.extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter

fun RecyclerView.setAdapterAndCleanupOnDetachFromWindow(recyclerViewAdapter: RecyclerView.Adapter<*>) {
    this.adapter = recyclerViewAdapter
    this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}
        override fun onViewDetachedFromWindow(v: View) {
            adapter = null
            // The listener removes itself, so a later reattach leaves the adapter null until it is
            // set again.
            removeOnAttachStateChangeListener(this)
        }
    })
}

internal fun <T> AbsDelegationAdapter<T>.setData(data: T) {
    setItems(data)
    notifyDataSetChanged()
}
