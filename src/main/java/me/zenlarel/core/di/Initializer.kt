package me.zenlarel.core.di

import org.koin.core.module.Module

/**
 * Adds its declarations to the given module.
 */
interface Initializer {
    fun initialize(appModule: Module)
}
