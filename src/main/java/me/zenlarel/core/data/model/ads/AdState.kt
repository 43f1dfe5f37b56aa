package me.zenlarel.core.data.model.ads

/** States of a full-screen ad, from load to dismissal. */
sealed class AdState {
    object Init : AdState()
    object Loading : AdState()
    object Loaded : AdState()
    object Error : AdState()
    object TimeoutError : AdState()
    object Showing : AdState()
    object Showed : AdState()
    object Dismissed : AdState()
}
