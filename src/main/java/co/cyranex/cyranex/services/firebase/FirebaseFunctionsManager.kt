/*
 * Runs named Firebase callable functions and turns their responses into typed results. call starts
 * the work in GlobalScope and returns LiveData that first holds loading, then data or the error.
 * suspendingCall does the same work for coroutines and can first wait for the user authenticator.
 * Each request sends the stored token, the logger session id, platform and build fields, merged
 * with the call's own data. The response map is re-encoded to JSON and decoded into the call's
 * dataClass, or returned as Unit when the call expects no result.
 */
package co.cyranex.cyranex.services.firebase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authentication.IUserAuthenticator
import co.cyranex.cyranex.utils.extensions.await
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.network.NetworkClientConfigFactory
import co.cyranex.persistence.securedData.HYPSecuredData
import co.cyranex.persistence.securedData.SecuredDataKey
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading

import com.google.firebase.functions.FirebaseFunctions

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FirebaseFunctionsManager(
    private val firebaseFunctions: FirebaseFunctions,
    private val userAuthenticator: IUserAuthenticator,
    private val appContextProvider: IAppContextProvider
) : IFirebaseFunctionsManager {

    override fun <T : Any> call(firebaseFunctionCall: FirebaseFunctionCall<T>, waitForAuthentication: Boolean): LiveData<StatefulData<T>> {
        // Loading is set before the coroutine starts, so an observer that attaches right away sees
        // loading rather than no value.
        val conditionalAuthLiveData = MutableLiveData<StatefulData<T>>().apply {
            putLoading()
        }
        GlobalScope.launch {
            try {
                val data = suspendingCall(firebaseFunctionCall, waitForAuthentication)
                conditionalAuthLiveData.putData(data)
            } catch (ex: Exception) {
                conditionalAuthLiveData.putError(ex)
            }
        }
        return conditionalAuthLiveData
    }

    override suspend fun <T : Any> suspendingCall(firebaseFunctionCall: FirebaseFunctionCall<T>, waitForAuthentication: Boolean): T
    {
        // Only this branch waits for authentication and logs; the other branch sends the request
        // at once, with whatever token is stored.
        return if (waitForAuthentication) {
            logWaitingForAuthentication(firebaseFunctionCall)
            // Authentication finishes before the payload is built, so the token read in
            // createDataForCall is read after it.
            userAuthenticator.suspendingAuthenticate()
            logExecutingCall(firebaseFunctionCall)

            val data = suspendingExecuteCall(firebaseFunctionCall)
            logExecutedCallSuccessfully(firebaseFunctionCall)

            data
        } else {
            suspendingExecuteCall(firebaseFunctionCall)
        }
    }

    private fun logExecutedCallSuccessfully(firebaseFunctionCall: FirebaseFunctionCall<*>) {
        LoggerFactory.get.debug(
            "FirebaseFunctionsManager",
            "Executed firebase call [${firebaseFunctionCall.firebaseFunctionName.apiName}], result - [Success]."
        )
    }

    private suspend fun <T : Any> suspendingExecuteCall(firebaseFunctionCall: FirebaseFunctionCall<T>): T {
        val httpsCallable = firebaseFunctions.getHttpsCallable(firebaseFunctionCall.firebaseFunctionName.apiName).apply {
            // The timeout reuses the network client's connectTimeout, read as seconds; for
            // example, 30 gives a 30-second limit on the callable.
            setTimeout(NetworkClientConfigFactory.get.connectTimeout.toLong(), TimeUnit.SECONDS)
        }
        val task = httpsCallable.call(createDataForCall(firebaseFunctionCall))
        return withContext(Dispatchers.IO) {
            // The block receives the task result and switches to Dispatchers.Default for logging
            // and conversion, keeping that work off the IO dispatcher.
            task.await { result ->
                withContext(Dispatchers.Default) {
                    logExecutingCallExtraData(result.data, firebaseFunctionCall)
                    tryConvertJsonToTypedData(result.data, firebaseFunctionCall)
                }
            }
        }
    }

    private fun <T : Any> logExecutingCall(firebaseFunctionCall: FirebaseFunctionCall<T>) {
        LoggerFactory.get.debug(
            "FirebaseFunctionsManager",
            "Succeeded to authenticate, executing firebase call [${firebaseFunctionCall.firebaseFunctionName.apiName}]..."
        )
    }

    private fun <T : Any> logWaitingForAuthentication(firebaseFunctionCall: FirebaseFunctionCall<T>) {
        LoggerFactory.get.debug(
            "FirebaseFunctionsManager",
            "Waiting for authentication to execute firebase call [${firebaseFunctionCall.firebaseFunctionName.apiName}]..."
        )
    }

    private fun <T : Any> createDataForCall(firebaseFunctionCall: FirebaseFunctionCall<T>): Map<String, Any?> {
        // The fixed fields go in first, so caller data with the same key replaces them; for
        // example, data {"platform": "web"} sends "web" instead of "android".
        return mutableMapOf<String, Any?>(
            "jwt" to getSavedTokenIfExists(),
            "sid" to LoggerFactory.get.sessionId,
            "platform" to "android",
            "appBuild" to 6081
        ).apply {
            // A null data map leaves only the fixed fields.
            firebaseFunctionCall.data?.let {
                putAll(it)
            }
        }
    }

    /**
     * Only a map whose keys are all String counts as a result.
     * For example, {"a": 1, "b": null} is decoded, with its null values passed on as they are.
     */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun <T : Any> tryConvertJsonToTypedData(
        possibleJsonStringObject: Any?,
        firebaseFunctionCall: FirebaseFunctionCall<T>
    ): T {
        try {
            val javaMap = possibleJsonStringObject as? Map<*, *>
            val validJavaMap = run {
                if (javaMap != null) {
                    val keys = javaMap.keys.filterIsInstance<String>()
                    // Any non-String key, such as a number, makes the counts differ, so the map is
                    // rejected and handled as an empty result.
                    if (keys.size == javaMap.size) {
                        return@run javaMap as? Map<String, Any>
                    }
                }
                null
            }

            // A null response, a non-map response, a map with non-String keys and an empty map all
            // take this branch, so {} is accepted only by calls expecting an empty result.
            if(validJavaMap.isNullOrEmpty()) {
                if (!firebaseFunctionCall.isExpectingEmptyResult) {
                    throw Exception("[possibleJsonStringObject] is null but the call's dataType isn't [Unit]")
                }
                return Unit as T
            }
            else {
                // The map is written back to a JSON string so the serializer can decode it into
                // dataClass.
                val anyForSerializationPreparation = JsonSerializer.encodeAnyToString(possibleJsonStringObject)
                return JsonSerializer.decodeFromStringOrThrow(
                    firebaseFunctionCall.dataClass,
                    anyForSerializationPreparation
                )
            }
        } catch (ex: Exception) {
            // The exception thrown above for a missing result is also caught here, so every
            // failure leaves as FirebaseFunctionsDeserializationException carrying the function
            // name.
            throw FirebaseFunctionsDeserializationException(firebaseFunctionCall.firebaseFunctionName, ex)
        }
    }

    private fun getSavedTokenIfExists(): String {
        // A missing token or a failed read gives an empty string, so the request is still sent;
        // the failure is only logged.
        return try {
            HYPSecuredData.getStringBlocking(SecuredDataKey.Token, appContextProvider.appContext)
                ?: ""
        } catch (exception: java.lang.Exception) {
            LoggerFactory.get.error("FirebaseFunctionsManager", "Failed to get saved token - $exception")
            ""
        }
    }

    internal suspend fun <T : Any> logExecutingCallExtraData(
        response: Any?,
        firebaseFunctionCall: FirebaseFunctionCall<T>
    ) {
        // Intentionally logs nothing.
    }
}
