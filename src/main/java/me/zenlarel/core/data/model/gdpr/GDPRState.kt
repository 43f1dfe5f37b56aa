/*
 * Progress of the consent flow, from Init to Success or Error.
 */
package me.zenlarel.core.data.model.gdpr

sealed class GDPRState {
    object Init : GDPRState()
    object Loading : GDPRState()
    object Success : GDPRState()
    data class Error(val message: String) : GDPRState()
}
