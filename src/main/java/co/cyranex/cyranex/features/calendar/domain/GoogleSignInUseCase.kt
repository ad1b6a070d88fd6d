/*
 * Signs the user in with Google to get a calendar-events scope and a server auth code, then hands
 * that code to a backend Firebase function. Call getGoogleSignInIntent first, launch the returned
 * intent, then pass the result intent to registerToCalendarEvents. The first step clears any
 * existing session so the user picks an account again. The second step checks the account and
 * code, saves the email, and returns the backend call's LiveData.
 */
package co.cyranex.cyranex.features.calendar.domain

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.calendar.data.RegisterToCalendarEventsCall
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.mutableLiveDataOf

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope

import kotlinx.coroutines.tasks.await

/**
 * Requested together with the server auth code, so the code given to the backend carries
 * calendar-events access.
 */
private const val CALENDAR_EVENTS_SCOPE = "https://www.googleapis.com/auth/calendar.events"
private const val TAG = "GoogleSignInUseCase"

class GoogleSignInUseCase(
    private val firebaseFunctionsManager: IFirebaseFunctionsManager,
    private val userUseCase: IUserUseCase
) : IGoogleSignInUseCase {

    override suspend fun getGoogleSignInIntent(fragmentActivity: FragmentActivity): Intent {
        // The server auth code is tied to the client id from resources, and the email is asked for
        // so registerToCalendarEvents can store it.
        val signInOptions =
            GoogleSignInOptions.Builder().requestScopes(Scope(CALENDAR_EVENTS_SCOPE))
                .requestServerAuthCode(
                    fragmentActivity.getString(R.string.google_server_client_id)
                ).requestEmail().build()

        return GoogleSignIn.getClient(fragmentActivity, signInOptions).run {
            // Clear any existing sign-in before handing out a fresh sign-in intent
            if (silentlySignIn(this)) {
                // Access is revoked only when silent sign-in found an existing session; a revoke
                // failure is only logged, so signOut still runs.
                try {
                    revokeAccess().await()
                } catch (e: Exception) {
                    LoggerFactory.get.error(TAG, "Failed to revoke access - $e")
                }
            }
            // Runs in every case, so the returned intent starts a fresh sign-in.
            signOut().await()
            signInIntent
        }
    }

    /**
     * True only when silentSignIn completes; any exception, such as having no cached account,
     * gives false.
     */
    private suspend fun silentlySignIn(googleSignInClient: GoogleSignInClient): Boolean {
        return try {
            googleSignInClient.silentSignIn().await()
            LoggerFactory.get.debug(TAG, "Succeeded to silently sign-in")
            true
        } catch (e: Exception) {
            LoggerFactory.get.debug(TAG, "Failed to silently sign-in - $e")
            false
        }
    }

    override fun registerToCalendarEvents(intent: Intent?): LiveData<StatefulData<Unit>> {
        val signedInAccountLiveData =
            GoogleSignIn.getSignedInAccountFromIntent(intent)
        return try {
            // getResult throws ApiException on a failed sign-in, which is caught below; a null
            // account returns an Error without calling the backend.
            val googleSignInAccount = signedInAccountLiveData.getResult(ApiException::class.java)
                ?: return mutableLiveDataOf(
                    StatefulData.Error(
                        Exception("Failed to retrieve account from GoogleSignIn")
                    )
                )
            // The auth code is the only value sent to the backend, so without it there is nothing
            // to register.
            val serverAuthCode = googleSignInAccount.serverAuthCode
                ?: return mutableLiveDataOf(
                    StatefulData.Error(
                        Exception("Failed to retrieve non null server auth code from GoogleSignIn")
                    )
                )

            // The email is saved only when non-blank; a missing email does not stop registration.
            if (!googleSignInAccount.email.isNullOrBlank()) {
                userUseCase.setEmail(googleSignInAccount.email!!)
            }

            LoggerFactory.get.debug(
                TAG,
                "Succeeded to sign in Google."
            )

            // The call's LiveData is returned as is, so the caller sees the backend registration
            // state.
            firebaseFunctionsManager.call(
                RegisterToCalendarEventsCall(serverAuthCode)
            )
        } catch (e: ApiException) {
            // The message holds both the numeric status code and its readable name.
            return mutableLiveDataOf(
                StatefulData.Error(
                    Exception(
                        "Failed to sign in Google - ${e.statusCode}, ${GoogleSignInStatusCodes.getStatusCodeString(
                            e.statusCode
                        )}"
                    )
                )
            )
        }
    }
}
