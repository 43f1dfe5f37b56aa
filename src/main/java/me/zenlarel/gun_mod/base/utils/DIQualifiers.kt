package me.zenlarel.gun_mod.base.utils

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * Qualifiers built from a feature name; each kind has its own prefix, so the four never clash.
 */
object DIQualifiers {
    fun ciceroneQualifier(name: String): StringQualifier = named("cicerone_$name")

    fun navigationHolderQualifier(name: String): StringQualifier = named("navigation_holder_$name")

    fun routerQualifier(name: String): StringQualifier = named("router_$name")

    fun navigationQualifier(name: String): StringQualifier = named("navigation_$name")
}
