package co.cyranex.network

import kotlin.reflect.KClass

/**
 * The same call can be run three ways, returning a deserialized object, text or raw bytes.
 */
interface INetworkCallExecutor {

    /**
     * Callbacks for finished calls: success carries no value, and failure carries the throwable.
     */
    interface INetworkCallCompletionListener {
        fun onSuccess()
        fun onError(throwable: Throwable)
    }

    fun addCompletionListener(listener: INetworkCallCompletionListener)

    fun removeCompletionListener(listener: INetworkCallCompletionListener)

    /**
     * Execute a [INetworkCall] and deserialize the response into
     * the given response type class
     * @param type KClass instance of what the valid response type should deserialize into
     * @param call The [INetworkCall] to execute
     * @return The deserialized response/
     */
    suspend fun <ResponseType : Any> execute(
        type: KClass<ResponseType>,
        call: INetworkCall,
    ): ResponseType

    /**
     * Execute a [INetworkCall] and returns the response as String
     * @param call The [INetworkCall] to execute
     * @return The response/
     */
    suspend fun executeString(
        call: INetworkCall,
    ): String

    /**
     * Execute a [INetworkCall]
     * @param call The [INetworkCall] to execute
     * @return The response.
     */
    suspend fun execute(
        call: INetworkCall,
    ): ByteArray
}
