package me.zenlarel.gun_mod.base.extensions

import com.google.android.ads.nativetemplates.GntTemplateView
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Binds the ad unless this view already shows it; the tag keeps the same ad from being bound again
 * on every state change.
 */
fun GntTemplateView.setNativeAdOnce(nativeAd: NativeAd) {
    if (tag === nativeAd) return
    setNativeAd(nativeAd)
    tag = nativeAd
}
