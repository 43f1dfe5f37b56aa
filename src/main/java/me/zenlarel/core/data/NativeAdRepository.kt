/*
 * Loads native ads for an ad unit, one by default.
 */
package me.zenlarel.core.data

import me.zenlarel.core.data.model.ads.NativeAdState

interface NativeAdRepository {
    suspend fun getNativeAds(adUnit: AdUnits, maxAdsCount: Int = 1): NativeAdState
}
