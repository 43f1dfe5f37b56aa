/*
 * Shows a native ad over the current screen, with a Next button below it. AdDialogViewModel loads
 * the ad and owns the state. The fragment only collects ViewState while started and renders it. A
 * click on Next goes back to the view model as OnNextClicked, which leads on to the next screen.
 */
package me.zenlarel.ad_dialog.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import me.zenlarel.core.data.model.backend.Preferences
import me.zenlarel.gun_mod.base.extensions.setNativeAdOnce
import me.zenlarel.gun_mod.base.navigation.api.screens.ad_dialog.AdDialogArgs
import me.zenlarel.gun_mod.base.resources.R
import me.zenlarel.gun_mod.base.resources.databinding.AdDialogBinding
import me.zenlarel.gun_mod.core.platform.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Added over the current screen; its opaque, clickable root covers the screen beneath.
 */
class AdDialogFragment : Fragment() {

    /**
     * Read once, on first use. newInstance stores the args under this key, so a fragment built
     * without them throws here.
     */
    private val args by lazy { requireArguments().getParcelable<AdDialogArgs>("args")!! }
    /**
     * The args reach adDialogModule's factory as its parameter.
     */
    private val viewModel: AdDialogViewModel by koinViewModel { parametersOf(args) }
    /**
     * Held only between onCreateView and onDestroyView, so the fragment keeps no destroyed view;
     * render returns early while it is null.
     */
    private var binding: AdDialogBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AdDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.nextBtn?.apply {
            setText(R.string.ad_dialog_next_btn_label)
            setOnClickListener { viewModel.processUiEvent(AdDialogUiEvent.OnNextClicked) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.viewState.collect { render(it) } }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun render(state: ViewState) {
        val b = binding ?: return
        b.spinnerAd.visibility = if (state.isLoading) View.VISIBLE else View.GONE
        // The container stays while loading and hides only when loading ended with no ad, for
        // example after AdFailed.
        b.adContainer.visibility = if (state.isLoading || state.nativeAd != null) View.VISIBLE else View.GONE
        if (state.nativeAd != null) {
            b.adContent.setNativeAdOnce(state.nativeAd)
            b.adContent.visibility = View.VISIBLE
        }
        // Only the defaults' colour fields are read here. A remote colour that Color.parseColor
        // rejects takes its default, and parse throws if that default itself fails.
        val defaults = Preferences()
        b.nextBtn.backgroundTintList = ColorStateList.valueOf(parse(state.adBtnColor, defaults.adBtnColor))
        b.nextBtn.setTextColor(parse(state.adBtnTextColor, defaults.adBtnTextColor))
    }

    /** Falls back to the default colour when the remote one does not parse. */
    private fun parse(color: String, default: String): Int =
        runCatching { Color.parseColor(color) }.getOrElse { Color.parseColor(default) }

    companion object {
        /**
         * The Bundle key must match the one the lazy args read.
         */
        fun newInstance(args: AdDialogArgs) = AdDialogFragment().apply {
            arguments = Bundle().apply { putParcelable("args", args) }
        }
    }
}
