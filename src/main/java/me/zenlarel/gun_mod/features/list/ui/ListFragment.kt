/*
 * Shows the mod catalogue in a RecyclerView that mixes mod rows and native ad cards through two
 * adapter delegates sharing DiffItem. State from ListViewModel drives the full-screen loader and
 * the adapter's data. One-shot events are collected separately, and a loading error opens a dialog
 * whose Retry reloads and whose Cancel closes the activity. Every resume sends ListUiEvent.Resumed
 * to the view model.
 */
package me.zenlarel.gun_mod.features.list.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.android.ads.nativetemplates.GntTemplateView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import me.zenlarel.core.data.domain.item.DiffItem
import me.zenlarel.gun_mod.base.extensions.setAdapterAndCleanupOnDetachFromWindow
import me.zenlarel.gun_mod.base.extensions.setData
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.base.resources.R
import me.zenlarel.gun_mod.base.resources.databinding.AdItem2Binding
import me.zenlarel.gun_mod.base.resources.databinding.AdItem3Binding
import me.zenlarel.gun_mod.base.resources.databinding.AdItemBinding
import me.zenlarel.gun_mod.core.platform.SingleEvent
import me.zenlarel.gun_mod.core.platform.koinViewModel
import me.zenlarel.gun_mod.core.platform.showErrorDialog
import me.zenlarel.gun_mod.features.list.ui.items.AdItem
import me.zenlarel.gun_mod.features.list.ui.items.OrdinaryItem

class ListFragment : Fragment(R.layout.fragment_list) {

    private val viewModel: ListViewModel by koinViewModel()

    /**
     * Binds an OrdinaryItem row. The views are looked up once per holder and reused on every bind.
     */
    private fun modDelegate() = adapterDelegate<OrdinaryItem, DiffItem>(R.layout.list_item) {
        val preview = findViewById<ImageView>(R.id.preview)
        val tvTitle = findViewById<TextView>(R.id.title)
        val tvAuthor = findViewById<TextView>(R.id.details_author)
        val tvVersion = findViewById<TextView>(R.id.body)
        itemView.setOnClickListener {
            // Copies the item's fields into ModDetails in constructor order: title, description,
            // author, version, picture URL, files, guide URL.
            with(item) { onDetailsClick(ModDetails(title, description, author, version, pictureUrl, files, detailedGuideUrl)) }
        }
        bind {
            tvTitle.text = item.title
            tvAuthor.text = item.author
            tvVersion.text = item.version
            // The placeholder shows while the image loads and again if loading fails.
            Glide.with(preview).load(item.pictureUrl)
                .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(preview)
        }
    }

    /**
     * The card layout follows the remote in-list ad variant, read when a holder is created.
     */
    private fun adDelegate() = adapterDelegateViewBinding<AdItem, DiffItem, ViewBinding>({ inflater, parent ->
        when (viewModel.adListLayoutVariant) {
            "2" -> AdItem2Binding.inflate(inflater, parent, false)
            "3" -> AdItem3Binding.inflate(inflater, parent, false)
            else -> AdItemBinding.inflate(inflater, parent, false)
        }
    }) {
        // Looked up once per holder, so every layout variant must contain a GntTemplateView with
        // the id ad_content.
        val adContent = binding.root.findViewById<GntTemplateView>(R.id.ad_content)
        bind { adContent.setNativeAd(item.item.nativeAd) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loader = view.findViewById<View>(R.id.spin_kit)
        // Both delegates use DiffItem as the list type, so mod rows and ad cards can sit in one
        // list.
        val adapter = ListDelegationAdapter<List<DiffItem>>(modDelegate(), adDelegate())
        view.findViewById<RecyclerView>(R.id.rvItems).apply {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapterAndCleanupOnDetachFromWindow(adapter)
        }
        // Collection runs only while the view is at least STARTED and stops when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                loader.visibility = if (state.isFullScreenLoaderVisible) View.VISIBLE else View.GONE
                adapter.setData(state.items)
            }
        }
        // Single events come from a channel, so each one is handled once. Any event other than
        // LoadingModsError, such as ModsReady, is ignored here.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.singleEvents.collect { onSingleEvent(it) } }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume; the view model decides what it triggers.
        viewModel.processUiEvent(ListUiEvent.Resumed)
    }

    private fun onSingleEvent(event: SingleEvent) {
        // Cancel, or closing the dialog any other way, finishes the activity; Retry asks for the
        // mods again instead.
        if (event == ListSingleEvent.LoadingModsError) showErrorDialog(
            R.string.err_loading_failure_title,
            getString(R.string.err_loading_failure),
            onRetry = { viewModel.processUiEvent(ListUiEvent.ReloadMods) },
            onCancel = { requireActivity().finish() }
        )
    }

    companion object {
        fun newInstance() = ListFragment()
    }
}
