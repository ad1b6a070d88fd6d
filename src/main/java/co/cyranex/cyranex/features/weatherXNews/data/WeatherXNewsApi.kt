/*
 * Fetches paged news reports through an authenticated executor and turns the raw JSON into typed
 * pages. Each public call builds a network call from the weather base path and app context, then
 * decodes the raw string response as a WrappedResponse envelope and returns only its data payload.
 */
package co.cyranex.cyranex.features.weatherXNews.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.WrappedResponse
import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

class WeatherXNewsApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider
) : IWeatherXNewsApi {
    /**
     * The executor receives a lambda that builds the call, not a ready call object.
     */
    override suspend fun getNewsFirstPage(): NewsReportsFirstPage = withContext(Dispatchers.Default) {
        authenticatedNetworkCallExecutor.executeForRawStringResponse {
            GetReportsFirstPageNetworkCall(
                weatherBasePath,
                appContextProvider.appContext
            )
        }.decodeTo<WrappedResponse<NewsReportsFirstPage>>().data
    }

    /**
     * pageData is passed unchanged to GetReportsListNetworkCall, with the same base path and
     * context as the first-page call.
     */
    override suspend fun getNewsNextPage(pageData: String): NewsPagedReports = withContext(Dispatchers.Default) {
        authenticatedNetworkCallExecutor.executeForRawStringResponse {
            GetReportsListNetworkCall(
                pageData,
                weatherBasePath,
                appContextProvider.appContext
            )
        }.decodeTo<WrappedResponse<NewsPagedReports>>().data
    }

    // Decodes the raw response on the default dispatcher, logging failures before rethrowing them.
    private suspend inline fun <reified T> String.decodeTo(
        logType: JsonSerializer.LogType = JsonSerializer.LogType.EnabledHideEncodedString
    ): T {
        // Kept in a local because inside the withContext block `this` is the CoroutineScope
        // receiver, not the string.
        val string = this
        return withContext(Dispatchers.Default) {
            try {
                KotlinXJsonSerializerProvider.get.decodeFromString<T>(string)
            } catch (e: Throwable) {
                // Disabled yields null and skips logging, and Hide logs without the payload. Show
                // appends it, so a body {} gives "Failed to decode string [{}] to type ...".
                val encodedString = when (logType) {
                    JsonSerializer.LogType.Disabled -> null
                    JsonSerializer.LogType.EnabledHideEncodedString -> ""
                    JsonSerializer.LogType.EnabledShowEncodedString -> " [$string]"
                }
                if (encodedString != null) {
                    // Works only because T is reified in this inline function.
                    val typeDescription = " to type [${T::class.java}]"
                    LoggerFactory.get.error(
                        "JsonSerializer",
                        "Failed to decode string$encodedString$typeDescription - ${e.stackTraceString}"
                    )
                }
                // Rethrown, so decodeTo either returns a decoded value or throws.
                throw e
            }
        }
    }
}
