/*
 * Cicerone Router that keeps a name and passes Add commands for screens to executeCommands.
 */
package me.zenlarel.gun_mod.base.navigation.api.routers

import com.github.terrakok.cicerone.Router
import com.github.terrakok.cicerone.Screen

open class FlowRouter(qualifierName: String) : Router() {
    
    val name = qualifierName
    
    fun addTo(screen: Screen) {
        executeCommands(Add(screen))
    }

}
