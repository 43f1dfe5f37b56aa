/*
 * Immutable state holder with a single flag, isTimerTicked, that defaults to true.
 */
package me.zenlarel.gun_mod.features.splash.ui.splash

data class ViewState(
    val isTimerTicked: Boolean = true,
)
