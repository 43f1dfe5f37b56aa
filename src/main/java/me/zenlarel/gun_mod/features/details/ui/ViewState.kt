/*
 * Holds an immutable snapshot of the details screen. The derived flags are computed when each
 * instance is built, so every copy() recomputes them from its own fields.
 */
package me.zenlarel.gun_mod.features.details.ui

import com.google.android.gms.ads.nativead.NativeAd
import me.zenlarel.gun_mod.base.navigation.api.screens.details.ModDetails

data class ViewState(
    val modDetails: ModDetails,
    val nativeAd: NativeAd? = null,
    val nextButtonText: String,
    val isLoading: Boolean = true,
    val hasExited: Boolean = false,
) {
    val isHaveButtonText: Boolean = nextButtonText.isNotBlank()
    val isAdVisible: Boolean = nativeAd != null
    val isHaveInfo: Boolean = modDetails.detailedGuideUrl != null
}
