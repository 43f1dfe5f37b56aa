/*
 * Loads a full-screen ad for a given ad unit, then shows it.
 */
package me.zenlarel.core.data

import kotlinx.coroutines.flow.StateFlow
import me.zenlarel.core.data.model.ads.AdState

interface InterstitialAdRepository {
    val interstitialAdState: StateFlow<AdState>
    suspend fun load(adUnit: AdUnits)
    fun showAd()
}
