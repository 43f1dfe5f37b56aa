package me.zenlarel.gun_mod.features.instructions.di

import org.koin.dsl.module

/**
 * The guide screen injects its "INSTRUCTIONS" Navigation directly; nothing else to provide.
 */
val instructionsModule = module { }
