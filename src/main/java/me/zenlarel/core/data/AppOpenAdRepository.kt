/*
 * A splash app-open ad that is loaded first, then shown.
 */
package me.zenlarel.core.data

import kotlinx.coroutines.flow.StateFlow
import me.zenlarel.core.data.model.ads.AdState

interface AppOpenAdRepository {
    val openAppAdState: StateFlow<AdState>
    fun load()
    fun show()
}
