/*
 * Exception with a default message, for navigation attempted before any screen is set.
 */
package me.zenlarel.gun_mod.base.navigation.api.base

class ScreenNotSetException(
    override val message: String = "Need to set the screen",
): Exception(message)
