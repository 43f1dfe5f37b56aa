package me.zenlarel.gun_mod.base.navigation.api.routers

/**
 * The router of the activity's own container.
 */
class MainActivityRouter : FlowRouter("MAIN_ACTIVITY")
