/*
 * Shows one mod's download screen: its title, a native ad, and one row for each of four file
 * kinds, each row with Download, a spinner and Install. DownloadViewModel owns the state. The
 * fragment renders every ViewState while started, turns clicks into UI events, opens downloaded
 * files through SystemNavigation, and shows a retry dialog for each Error single event.
 */
package me.zenlarel.download.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.ads.nativetemplates.GntTemplateView
import me.zenlarel.gun_mod.base.extensions.setNativeAdOnce
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.base.navigation.api.screens.system.SystemNavigation
import me.zenlarel.gun_mod.base.resources.R
import me.zenlarel.gun_mod.core.platform.koinViewModel
import me.zenlarel.gun_mod.core.platform.showErrorDialog
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class DownloadFragment : Fragment(R.layout.fragment_download) {

    /**
     * newInstance stores the ModDetails under "args", so a fragment built without them throws on
     * first use.
     */
    private val modDetails by lazy { requireArguments().getParcelable<ModDetails>("args")!! }
    private val viewModel: DownloadViewModel by koinViewModel { parametersOf(modDetails) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = modDetails.title
        toolbar.setNavigationOnClickListener { viewModel.processUiEvent(DownloadUiEvent.Back) }
        // Read once from the current state when the view is created, so the info item is either
        // added or left out for the whole life of the view.
        if (viewModel.viewState.value.isHaveInfo) {
            toolbar.menu.add(R.string.guide_fragment_label)
                .setIcon(android.R.drawable.ic_menu_info_details)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            toolbar.setOnMenuItemClickListener {
                viewModel.processUiEvent(DownloadUiEvent.OnShowInfoClicked)
                true
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.viewState.collect { render(view, it) } }
        // Only Error events are handled; other single events are ignored here.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.singleEvents.collect { if (it is DownloadSingleEvent.Error) showError(it) }
        }
    }

    private fun render(view: View, state: ViewState) {
        view.findViewById<View>(R.id.ad_container).show(state.isAdVisible)
        val adView = view.findViewById<GntTemplateView>(R.id.ad_view)
        // The ad is bound once; later renders with the same ad skip binding it.
        state.nativeAd?.let { adView.setNativeAdOnce(it) }
        view.bindRow(state.downloadBehaviourButton, R.id.bp_group, R.id.download_btn_bp, R.id.download_btn_bp_spinner, R.id.install_btn_bp)
        view.bindRow(state.downloadResourceButton, R.id.rp_group, R.id.download_btn_rp, R.id.download_btn_rp_spinner, R.id.install_btn_rp)
        view.bindRow(state.downloadMcPackButton, R.id.mcpack_group, R.id.download_btn_mcpack, R.id.download_btn_mcpack_spinner, R.id.install_btn_mcpack)
        view.bindRow(state.downloadWorldButton, R.id.mcworld_group, R.id.download_btn_mcworld, R.id.download_btn_mcworld_spinner, R.id.install_btn_mcworld)
    }

    /** Binds one file's row: its group, Download button, spinner and Install button. */
    private fun View.bindRow(state: ViewState.DownloadButtonState, group: Int, download: Int, spinner: Int, install: Int) {
        findViewById<View>(group).show(state.isContainerVisible)
        findViewById<View>(spinner).show(state.isSpinnerVisible)
        findViewById<View>(download).apply {
            show(state.isDownloadVisible)
            isEnabled = state.isDownloadEnabled
            // Listeners are replaced on every render and capture that render's state, so a click
            // acts on the latest drawn state. Only Ready starts a download; a click in any other
            // state does nothing.
            setOnClickListener {
                if (state is ViewState.DownloadButtonState.Ready)
                    viewModel.processUiEvent(DownloadUiEvent.OnDownloadClicked(state.url, state.title))
            }
        }
        findViewById<View>(install).apply {
            show(state.isInstallVisible)
            // Opens the file only once the row is Downloaded, using its content URI and MIME type.
            setOnClickListener { if (state is ViewState.DownloadButtonState.Downloaded) openFile(state) }
        }
    }

    private fun openFile(state: ViewState.DownloadButtonState.Downloaded) {
        // When openFile returns false, a short toast is shown instead.
        if (!get<SystemNavigation>().openFile(requireActivity(), state.localUri, state.mimeType))
            Toast.makeText(requireContext(), R.string.unable_to_open_file, Toast.LENGTH_SHORT).show()
    }

    private fun showError(e: DownloadSingleEvent.Error) {
        // Retry sends the same URL and title back as a new download click; Cancel does nothing.
        showErrorDialog(
            R.string.err_loading_failure_title, "${e.errorMessage}\n${e.title}\n${e.url}",
            onRetry = { viewModel.processUiEvent(DownloadUiEvent.OnDownloadClicked(e.url, e.title)) },
            onCancel = {}
        )
    }

    /**
     * GONE, not INVISIBLE, so hidden views take no space.
     */
    private fun View.show(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * The key must match the one the modDetails property reads.
         */
        fun newInstance(modDetails: ModDetails) = DownloadFragment().apply {
            arguments = Bundle().apply { putParcelable("args", modDetails) }
        }
    }
}
