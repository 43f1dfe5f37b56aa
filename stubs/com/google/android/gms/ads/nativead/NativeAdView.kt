// Stand-in for the Google Mobile Ads SDK (not the real SDK): ad views that only keep what they are given.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var advertiserView: View? = null
    var storeView: View? = null
    var priceView: View? = null
    var starRatingView: View? = null
    var iconView: View? = null
    var mediaView: MediaView? = null
    var nativeAd: NativeAd? = null
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
