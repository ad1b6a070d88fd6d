/*
 * Adds a way to fetch an authenticated response as a raw string, decode it as JSON whose data
 * field holds a T, and return that payload. All of this runs on the default dispatcher.
 */
package co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain

import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.network.INetworkCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.serializer

suspend inline fun <reified T : Any> IAuthenticatedNetworkCallExecutor.executeForWrappedResponse(
    showResponseEncodedString: Boolean = false,
    noinline callCreationFunction: suspend () -> INetworkCall
) = withContext(Dispatchers.Default) {

    val responseString = executeForRawStringResponse(callCreationFunction)
    try {
        // The shared Json knows the contextual serializers (Date) that the response models use.
        val wrappedResponse = KotlinXJsonSerializerProvider.get.decodeFromString(WrappedResponse.serializer(serializer<T>()), responseString)
        return@withContext wrappedResponse.data
    } catch (e: Throwable) {
        when (e) {
            is SerializationException -> {
                // Optionally attach the raw response to the parsing error
                if (showResponseEncodedString) {
                    // With the flag set, the raw response text goes into the error message and the
                    // original error is kept as its cause. Otherwise the parse error is rethrown
                    // unchanged.
                    throw SerializationException("Failed to parse response: $responseString", e)
                }
                throw e
            }
            else -> { throw e }
        }
    }
}
