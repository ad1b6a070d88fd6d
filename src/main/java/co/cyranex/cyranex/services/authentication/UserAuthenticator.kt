/*
 * Makes sure the user has a token stored on the device, signing in to Firebase and fetching a
 * token when needed. authenticate starts suspendingAuthenticate in the background and returns
 * LiveData that goes from loading to true or to an error. The suspend path runs under a mutex, so
 * only one check or fetch proceeds at a time. A stored token is accepted until
 * nextTimeToVerifyToken has passed, then confirmed with VerifyTokenCall. A missing token or any
 * failure leads to Firebase sign-in, analytics identification and a GetTokenCall whose token is
 * saved through HYPSecuredData.
 */
package co.cyranex.cyranex.services.authentication

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import co.cyranex.cyranex.services.analytics.AnalyticsReporting
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.firebase.IFirebaseFunctionsManager
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import co.cyranex.cyranex.utils.extensions.toHexString
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addHour
import co.cyranex.core.extensions.hasPassed
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.error
import co.cyranex.core.logger.warning
import co.cyranex.network.NetworkClientConfigFactory
import co.cyranex.persistence.securedData.HYPSecuredData
import co.cyranex.persistence.securedData.SecuredDataKey
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val TAG = "UserAuthenticator"

class UserAuthenticator(
    private val userIdProvider: IUserIdProvider,
    private val firebaseFunctionsManager: Lazy<IFirebaseFunctionsManager>,
    private val appContextProvider: IAppContextProvider
) : IUserAuthenticator {

    //region Private Members

    private val firebaseAuth = FirebaseAuth.getInstance()

    /**
     * Read and reassigned only in isTokenVerified, which runs under the mutex; it starts at
     * construction time.
     */
    private var nextTimeToVerifyToken = SystemDate.now()

    /**
     * Serializes suspendingAuthenticate so concurrent callers cannot sign in, fetch tokens or move
     * nextTimeToVerifyToken at the same time.
     */
    private val mutex = Mutex()

    //endregion Private Members

    //region Public Functions

    override fun authenticate(): LiveData<StatefulData<Boolean>> {
        // Returned before any work is done; suspendingAuthenticate later puts loading, then true
        // or the error, into it.
        val isAuthenticated = MutableLiveData<StatefulData<Boolean>>()

        GlobalScope.launchAndForget {
            suspendingAuthenticate(isAuthenticated)
        }

        return isAuthenticated
    }

    override suspend fun suspendingAuthenticate(isAuthenticated: MutableLiveData<StatefulData<Boolean>>?) {
        // Loading is published before waiting on the mutex, so a caller sees it even while another
        // authentication holds the lock.
        isAuthenticated?.putLoading()

        mutex.withLock {
            try {
                if (isTokenVerified()) {
                    LoggerFactory.get.debug(LOG_TAG, "Token is verified.")

                    isAuthenticated?.putData(true)
                    // Returns from suspendingAuthenticate itself; withLock is inline and releases
                    // the lock on the way out.
                    return
                }
                LoggerFactory.get.debug(LOG_TAG, "Token is not verified. Handling un-verified token...")

                handleUnverifiedToken(isAuthenticated)
            } catch (e: Exception) {
                LoggerFactory.get.error(LOG_TAG, "Failed to handle token - $e. Handling un-verified token...")

                handleUnverifiedToken(isAuthenticated)
            }
        }
    }

    //endregion Public Functions

    //region Private Functions

    private suspend fun handleUnverifiedToken(isAuthenticated: MutableLiveData<StatefulData<Boolean>>?) {
        // Never throws: failures end here as an error in isAuthenticated, or are only logged when
        // no LiveData was given.
        try {
            // Ensure Firebase authentication is done
            firebaseSignIn()

            // Fetch token and store it securely on device
            getTokenAndSave()

            isAuthenticated?.putData(true)

            LoggerFactory.get.debug(LOG_TAG, "Token is now verified.")
        } catch (e: Exception) {
            LoggerFactory.get.error(LOG_TAG, "Failed to authenticate user - $e")
            isAuthenticated?.putError(e)
        }
    }

    private suspend fun saveToken(token: String) {
        try {
            // Save failures are logged and not rethrown, so the caller still reports success.
            HYPSecuredData.setString(
                value = token,
                key = SecuredDataKey.Token,
                context = appContextProvider.appContext
            )
        } catch (e: Exception) {
            LoggerFactory.get.error(LOG_TAG, "Failed to save JWT token - $e")
        }
    }

    private suspend fun getTokenAndSave() {
        try {
            val getTokenCall = GetTokenCall(userIdProvider.getUserId(), createSignature())

            val token = firebaseFunctionsManager.value.suspendingCall(getTokenCall, false).token

            // A null token fails the fetch, while a blank one is only warned about and still
            // saved; an empty saved value later reads as no token.
            if (token == null) {
                throw Exception("Callable [getTokenCall] succeeded without token")
            }

            if (token.isBlank()) {
                LoggerFactory.get.warning(LOG_TAG, "Callable [getTokenCall] returned blank token")
            }

            saveToken(token)
        } catch (e: Exception) {
            // Every failure is rethrown as a new Exception whose message embeds the original, for
            // handleUnverifiedToken to report.
            throw Exception("Failure during [getTokenAndSave] - $e")
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun createSignature(): String {
        // Joins the app user id and the Firebase uid with an underscore, so u1 and abc give
        // u1_abc; with no current user the template inserts null. The 32-byte SHA-256 digest of
        // this string is returned hex encoded.
        val signature = "${userIdProvider.getUserId()}_${firebaseAuth.currentUser?.uid}"

        val bytes = MessageDigest
            .getInstance("SHA-256")
            .digest(signature.toByteArray())

        return bytes.toHexString()
    }

    @Throws(Exception::class)
    private fun firebaseSignIn() {
        try {
            val currentUser = firebaseAuth.currentUser

            if (currentUser?.uid != null) {
                initAnalytics()
                return
            }

            // Blocks the calling thread until anonymous sign-in finishes or connectTimeout seconds
            // pass; Tasks.await throws on timeout or failure, or if it is called on the main
            // thread.
            Tasks.await(
                firebaseAuth.signInAnonymously(),
                NetworkClientConfigFactory.get.connectTimeout,
                TimeUnit.SECONDS
            )

            initAnalytics()
        } catch (e: Exception) {
            throw Exception("Failure during [firebaseSignIn] - $e")
        }

    }

    private suspend fun isTokenVerified() : Boolean {
        LoggerFactory.get.debug(LOG_TAG, "Check token exists")
        if (!isTokenExists()) {
            LoggerFactory.get.debug(LOG_TAG, "Tried to verify token, but it doesn't exist")
            return false
        }

        // Inside the verification window, a stored token is trusted without asking the server.
        if (!nextTimeToVerifyToken.hasPassed) {
            return true
        }

        LoggerFactory.get.debug(LOG_TAG, "It is time to re-verify the token")

        val verifyTokenCall = VerifyTokenCall()

        // If this call throws, nextTimeToVerifyToken stays unchanged and suspendingAuthenticate
        // fetches a new token.
        firebaseFunctionsManager.value.suspendingCall(verifyTokenCall, false)

        // Determine the next time user's token should be verified
        nextTimeToVerifyToken = SystemDate.now().addHour()

        return true
    }

    private fun isTokenExists(): Boolean {
        // A null value and a read error both become an empty string, so both count as no token.
        return getSavedTokenIfExists() != ""
    }

    private fun getSavedTokenIfExists(): String {
        return try {
            HYPSecuredData.getStringBlocking(
                key = SecuredDataKey.Token,
                context = appContextProvider.appContext
            ) ?: ""

        } catch (e: Exception) {
            LoggerFactory.get.error(LOG_TAG, "Failed to get saved token - $e")
            ""
        }
    }

    private fun initAnalytics() {
        val userId = userIdProvider.getUserId()

        // Both calls use the app user id, not the Firebase uid.
        AnalyticsReporting.alias(userId)
        AnalyticsReporting.identify(userId)
    }

    //endregion Private Functions

    //region Companion Object

    companion object {
        private const val LOG_TAG = "UserAuthenticator"
    }

    //endregion Companion Object
}
