/*
 * Shows one mod's details with an optional native ad and a next button. Each click, and each
 * resume, becomes a DetailsUiEvent for DetailsViewModel, and every emitted ViewState is drawn by
 * render. The mod comes from the "args" entry that newInstance puts in the Bundle, and it is
 * handed to Koin together with the activity when the view model is created. State collection is
 * tied to the view lifecycle, so it pauses below STARTED and ends when the view is destroyed.
 */
package me.zenlarel.gun_mod.features.details.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import me.zenlarel.gun_mod.base.extensions.setNativeAdOnce
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.base.resources.R
import me.zenlarel.gun_mod.base.resources.databinding.FragmentDetailsBinding
import me.zenlarel.gun_mod.core.platform.koinViewModel
import org.koin.core.parameter.parametersOf

class DetailsFragment : Fragment(R.layout.fragment_details) {

    /**
     * Lazy, so the arguments are read only once the fragment has them; a missing "args" entry
     * throws on the !!.
     */
    private val modDetails by lazy { requireArguments().getParcelable<ModDetails>("args")!! }

    private val viewModel: DetailsViewModel by koinViewModel { parametersOf(modDetails, requireActivity()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentDetailsBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { viewModel.processUiEvent(DetailsUiEvent.Back) }
        binding.toolbar.setOnMenuItemClickListener {
            viewModel.processUiEvent(DetailsUiEvent.OnShowInfoClicked)
            true
        }
        binding.detailsNext.setOnClickListener { viewModel.processUiEvent(DetailsUiEvent.OnNextClicked) }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.viewState.collect { binding.render(it) } }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including a return from a screen opened on top of this one.
        viewModel.processUiEvent(DetailsUiEvent.Resume)
    }

    private fun FragmentDetailsBinding.render(state: ViewState) {
        val details = state.modDetails
        detailsTitle.text = details.title
        // Blank parts are dropped. For example, author "author" and version "1.2" give "author ·
        // 1.2", while a blank version gives just "author".
        detailsAuthor.text = listOf(details.author, details.version).filter { it.isNotBlank() }.joinToString(" · ")
        detailsDescription.text = details.description
        Glide.with(detailsPicture).load(details.image)
            .placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(detailsPicture)
        state.nativeAd?.let { adView.setNativeAdOnce(it) }
        adContainer.visibility = if (state.isAdVisible) View.VISIBLE else View.GONE
        // The size check stops repeated renders from adding the info item a second time.
        if (state.isHaveInfo && toolbar.menu.size() == 0) {
            toolbar.menu.add(R.string.content_description_crafting_guide_button)
                .setIcon(android.R.drawable.ic_menu_info_details)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        detailsNext.text = state.nextButtonText
        // The spinner takes the button's place while the ad loads.
        detailsNext.visibility = when {
            !state.isHaveButtonText -> View.GONE
            // INVISIBLE rather than GONE keeps the button's space in the layout while the spinner
            // shows.
            state.isLoading -> View.INVISIBLE
            else -> View.VISIBLE
        }
        spinnerNextBtn.visibility = if (state.isLoading) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(modDetails: ModDetails) = DetailsFragment().apply {
            arguments = Bundle().apply { putParcelable("args", modDetails) }
        }
    }
}
