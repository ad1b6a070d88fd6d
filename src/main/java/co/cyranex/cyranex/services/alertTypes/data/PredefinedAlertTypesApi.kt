/*
 * Fetches predefined alert types. It passes a builder for GetPredefinedAlertTypesNetworkCall to
 * the authenticated executor and gets back the raw body string. It decodes that string as a
 * WrappedResponse envelope and returns only its data. The work runs on Dispatchers.Default. A
 * decode failure is logged and then rethrown, so the caller sees the original exception.
 */
package co.cyranex.cyranex.services.alertTypes.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.WrappedResponse
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PredefinedAlertTypesApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,

    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider,

    ) : IPredefinedAlertTypesApi {

    override suspend fun getPredefinedAlertTypes(): PredefinedAlertTypesResponse =
        withContext(Dispatchers.Default) {
            // The executor gets a lambda instead of a built call, so it controls when the call is
            // created, using the provider's app context.
            val responseStr: String = authenticatedNetworkCallExecutor.executeForRawStringResponse {
                GetPredefinedAlertTypesNetworkCall(
                    weatherBasePath = weatherBasePath,
                    context = appContextProvider.appContext,
                )
            }
            // The response body itself is kept out of the failure log
            val wrappedResponse: WrappedResponse<PredefinedAlertTypesResponse> = withContext(Dispatchers.Default) {
                // The code is already on Dispatchers.Default, so this nested withContext stays on
                // the same dispatcher.
                try {
                    KotlinXJsonSerializerProvider.get.decodeFromString(
                        WrappedResponse.serializer(PredefinedAlertTypesResponse.serializer()),
                        responseStr,
                    )
                } catch (e: Throwable) {
                    // The log names only the envelope class, not the inner payload type, and adds
                    // the stack trace.
                    LoggerFactory.get.error(
                        "JsonSerializer",
                        "Failed to decode string to type [${WrappedResponse::class.java}] - ${e.stackTraceString}"
                    )
                    // Rethrowing means a malformed body never yields a fallback value.
                    throw e
                }
            }
            // Any other fields of the envelope are dropped here.
            wrappedResponse.data
        }
}
