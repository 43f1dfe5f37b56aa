/*
 * Pairs a Google Mobile Ads native ad with a string id.
 */
package me.zenlarel.core.data.model.ads

import com.google.android.gms.ads.nativead.NativeAd

data class NativeAdWrapper(val id: String, val nativeAd: NativeAd)
