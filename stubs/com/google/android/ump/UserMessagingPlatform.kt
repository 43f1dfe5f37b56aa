// Stand-in for Google's User Messaging Platform SDK (not the real SDK): no network, no form;
// it answers "consent obtained" unless a test sets failConsentForTest.
package com.google.android.ump

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

object UserMessagingPlatform {
    /** Set only by tests: makes requestConsentInfoUpdate fail. */
    @JvmStatic
    var failConsentForTest = false

    @JvmStatic
    fun getConsentInformation(context: Context) = ConsentInformation()

    /** Consent is already obtained, so no form is needed: dismissed at once, without error. */
    @JvmStatic
    fun loadAndShowConsentFormIfRequired(activity: Activity, listener: ConsentForm.OnConsentFormDismissedListener) =
        onMain { listener.onConsentFormDismissed(null) }
}

class ConsentInformation internal constructor() {
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: OnConsentInfoUpdateSuccessListener,
        onFailure: OnConsentInfoUpdateFailureListener
    ) = onMain {
        if (UserMessagingPlatform.failConsentForTest) {
            onFailure.onConsentInfoUpdateFailure(FormError(2, "Consent info update failed"))
        } else {
            onSuccess.onConsentInfoUpdateSuccess()
        }
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(error: FormError)
    }
}

interface ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: FormError?)
    }
}

class ConsentRequestParameters {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

class FormError(val errorCode: Int, val message: String)

private fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}
