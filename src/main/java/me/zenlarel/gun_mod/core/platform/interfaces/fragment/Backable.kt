/*
 * One-method contract, back(), kept among the fragment interfaces.
 */
package me.zenlarel.gun_mod.core.platform.interfaces.fragment

interface Backable {
    fun back()
}
