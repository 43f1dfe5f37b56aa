/*
 * Outcome of a native ad request: wrapped ads loaded, timed out, or failed.
 */
package me.zenlarel.core.data.model.ads

sealed class NativeAdState {
    data class Loaded(val ads: List<NativeAdWrapper>): NativeAdState()
    object Timeout: NativeAdState()
    object Error: NativeAdState()
}
