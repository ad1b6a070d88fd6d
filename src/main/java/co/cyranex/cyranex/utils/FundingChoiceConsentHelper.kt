/*
 * Runs the User Messaging Platform consent flow as suspend functions. Each callback-based SDK call
 * is wrapped in suspendCoroutine and resumed once with a Boolean. askForConsentIfNeeded switches
 * to the main dispatcher, refreshes the consent info, and loads the form only when that check
 * passes.
 */
package co.cyranex.cyranex.utils

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object FundingChoiceConsentHelper {
    suspend fun askForConsentIfNeeded(activity: Activity): Unit = withContext(Dispatchers.Main.immediate) {
        if (shouldLoadConsentForm(activity)) {
            loadConsentForm(activity)
        }
    }

    /**
     * Resumes true only when the refreshed info has a form available and the status is REQUIRED; a
     * failed update resumes false.
     */
    suspend fun shouldLoadConsentForm(activity: Activity) = suspendCoroutine<Boolean> { continuation ->
        val params = ConsentRequestParameters.Builder()
            .build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                continuation.resume(
                    consentInformation.isConsentFormAvailable &&
                        consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED
                )
            },
            { continuation.resume(false) },
        )
    }

    /**
     * Resumes true when the form was shown and dismissed without error, and false when loading or
     * showing fails.
     */
    private suspend fun loadConsentForm(activity: Activity) = suspendCoroutine<Boolean> { continuation ->
        UserMessagingPlatform.loadConsentForm(
            activity,
            { consentForm ->
                // Once the form is dismissed without error, the consent status is checked again
                consentForm.show(activity) { formError -> continuation.resume(formError == null) }
            },
            { continuation.resume(false) },
        )

    }

    /**
     * After a clean dismissal, runs the check again, so the form can reappear while consent is
     * still required.
     */
    suspend fun loadConsentFormAndCheckAgain(activity: Activity) {
        val userShouldAsk = loadConsentForm(activity)
        if (userShouldAsk) askForConsentIfNeeded(activity)
    }

}
