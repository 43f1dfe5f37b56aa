/*
 * Gets consent for the given activity. launchFlow sets Loading and asks the User Messaging
 * Platform for current consent information. It then lets the platform show its form only if
 * required, ending in Success, or in Error with the platform's message.
 */
package me.zenlarel.core.data

import androidx.appcompat.app.AppCompatActivity
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.flow.MutableStateFlow
import me.zenlarel.core.data.model.gdpr.GDPRState

/** Obtains consent through the User Messaging Platform, showing its form when required. */
class GDPRRepositoryImpl(private val activity: AppCompatActivity) : GDPRRepository {

    override val gdprState = MutableStateFlow<GDPRState>(GDPRState.Init)

    override fun launchFlow() {
        gdprState.value = GDPRState.Loading
        UserMessagingPlatform.getConsentInformation(activity).requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().build(),
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { error ->
                    gdprState.value = if (error == null) GDPRState.Success else GDPRState.Error(error.message)
                }
            },
            { error -> gdprState.value = GDPRState.Error(error.message) }
        )
    }

    /**
     * Only resets the state to Init and requests nothing, so launchFlow must run again to reach
     * Success.
     */
    override suspend fun refreshState() {
        gdprState.value = GDPRState.Init
    }
}
