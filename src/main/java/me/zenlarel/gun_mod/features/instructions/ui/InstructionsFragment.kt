/*
 * Displays a mod's guide in a WebView and leaves through the "INSTRUCTIONS" Navigation. It has no
 * view model and reads ModDetails straight from its "args" argument each time the view is created.
 */
package me.zenlarel.gun_mod.features.instructions.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import me.zenlarel.gun_mod.base.navigation.api.base.Navigation
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails
import me.zenlarel.gun_mod.base.resources.R
import me.zenlarel.gun_mod.base.utils.DIQualifiers
import org.koin.android.ext.android.inject

/**
 * Shows the mod's detailed guide page; links open inside the WebView.
 */
class InstructionsFragment : Fragment(R.layout.fragment_instructions) {

    /**
     * Resolved by Koin on first use under the qualifier "navigation_INSTRUCTIONS".
     */
    private val navigation by inject<Navigation>(DIQualifiers.navigationQualifier("INSTRUCTIONS"))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val modDetails = requireArguments().getParcelable<ModDetails>("args")!!
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { navigation.exitWithMainRouter() }
        view.findViewById<WebView>(R.id.webview).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            // With no guide URL nothing is loaded, and the WebView stays empty.
            modDetails.detailedGuideUrl?.let { loadUrl(it) }
        }
    }

    companion object {
        /**
         * The "args" entry set here is required; without it, onViewCreated throws on the !!.
         */
        fun newInstance(modDetails: ModDetails) = InstructionsFragment().apply {
            arguments = Bundle().apply { putParcelable("args", modDetails) }
        }
    }
}
