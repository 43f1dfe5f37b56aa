/*
 * Hosts the splash step and carries out the view model's one-shot requests that need a Context:
 * initialising the Mobile Ads SDK and showing the GDPR error dialog. The view model is created
 * with the activity as a Koin parameter. It hears back through SplashUiEvent when initialisation
 * completes or when the dialog closes.
 */
package me.zenlarel.gun_mod.features.splash.ui.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.MobileAds
import me.zenlarel.gun_mod.base.resources.R
import me.zenlarel.gun_mod.core.platform.SingleEvent
import me.zenlarel.gun_mod.core.platform.koinViewModel
import me.zenlarel.gun_mod.core.platform.showErrorDialog
import org.koin.core.parameter.parametersOf

class SplashFragment : Fragment(R.layout.fragment_splash) {

    private val viewModel: SplashViewModel by koinViewModel { parametersOf(requireActivity()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.singleEvents.collect { onSingleEvent(it) } }
    }

    private fun onSingleEvent(event: SingleEvent) {
        when (event) {
            // Initialisation finishes asynchronously; AdInitialized is sent only from its
            // completion listener.
            SplashSingleEvent.InitAdMob -> MobileAds.initialize(requireContext()) {
                viewModel.processUiEvent(SplashUiEvent.AdInitialized)
            }
            // There is no Retry button, so every way of closing this dialog sends
            // GdprErrorDismissed.
            SplashSingleEvent.ShowGdprError -> showErrorDialog(
                R.string.err_gdpr_title,
                getString(R.string.err_gpdr_failure),
                onRetry = null,
                onCancel = { viewModel.processUiEvent(SplashUiEvent.GdprErrorDismissed) }
            )
        }
    }

    companion object {
        fun newInstance() = SplashFragment()
    }
}
