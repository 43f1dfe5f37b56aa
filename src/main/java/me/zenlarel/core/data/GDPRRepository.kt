/*
 * Consent state, plus calls that obtain it or reset it.
 */
package me.zenlarel.core.data

import kotlinx.coroutines.flow.StateFlow
import me.zenlarel.core.data.model.gdpr.GDPRState

interface GDPRRepository {
    val gdprState: StateFlow<GDPRState>
    fun launchFlow()
    suspend fun refreshState()
}
