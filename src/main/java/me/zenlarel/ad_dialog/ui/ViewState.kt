package me.zenlarel.ad_dialog.ui

import com.google.android.gms.ads.nativead.NativeAd

/**
 * The Next button colours are remote "#AARRGGBB" strings.
 */
data class ViewState(
    val nativeAd: NativeAd? = null,
    val isLoading: Boolean = true,
    val adBtnColor: String,
    val adBtnTextColor: String
)
