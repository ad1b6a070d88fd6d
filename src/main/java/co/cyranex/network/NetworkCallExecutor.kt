/*
 * Runs HTTP calls described by INetworkCall through one OkHttp client and returns the body as a
 * decoded object, raw bytes or text. Each call goes through ability validation, request building,
 * execution through the Firebase Performance OkHttp wrapper and response validation, in that
 * order, on the I/O dispatcher. Logging and listener notification run on the default dispatcher
 * afterwards. On any failure the response is closed, the error is logged and sent to listeners,
 * and the same throwable is rethrown.
 */
package co.cyranex.network

import co.cyranex.core.logger.LoggerContext
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.logger.verbose
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.network.INetworkCallExecutor.INetworkCallCompletionListener
import co.cyranex.network.abilities.INetworkCallAbility
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.io.use
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Both dispatchers are constructor parameters, so callers can replace Dispatchers.IO and
 * Dispatchers.Default.
 */
class NetworkCallExecutor(
    internal val networkAbilitiesValidator: INetworkAbilitiesValidator,
    internal val networkRequestBuilder: INetworkRequestBuilder,
    internal val networkResponseValidator: INetworkResponseValidator,
    private val networkClientConfig: NetworkClientConfig,
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : INetworkCallExecutor {
    /**
     * Shared by add, remove and both notify methods. Listeners are called in the order they were
     * added. A listener added twice is called twice, and remove drops only its first occurrence.
     */
    private val completionListeners = mutableListOf<INetworkCallCompletionListener>()

    /**
     * Built once during construction. This works because networkClientConfig, a constructor
     * property, is already set when this initializer runs.
     */
    internal val httpClient = createOkHttpClient()

    override suspend fun <ResponseType : Any> execute(
        type: KClass<ResponseType>,
        call: INetworkCall
    ): ResponseType = withContext(ioDispatcher) {
        // The response comes back open. The use block below closes it after decoding, even when
        // decoding throws.
        val response = executeCall(call)
        withContext(defaultDispatcher) {
            response.use {
                // Decoding runs on the default dispatcher because it is CPU work, not I/O. The
                // serializer is looked up from the Java class, which keeps the element type of an
                // array response that the KClass alone does not carry.
                @Suppress("UNCHECKED_CAST")
                JsonSerializer.decodeFromStringOrThrow(serializer(type.java) as KSerializer<ResponseType>, it.body!!.string())
            }
        }
    }

    override suspend fun execute(call: INetworkCall): ByteArray = withContext(ioDispatcher) {
        // The body is read fully into memory. The non-null assertion throws if the response has no
        // body.
        executeCall(call).body!!.bytes()
    }

    override suspend fun executeString(call: INetworkCall): String = withContext(ioDispatcher) {
        executeCall(call).body!!.string()
    }

    override fun addCompletionListener(listener: INetworkCallCompletionListener) {
        completionListeners.add(listener)
    }

    override fun removeCompletionListener(listener: INetworkCallCompletionListener) {
        completionListeners.remove(listener)
    }

    /**
     * Timeouts are taken from the config as seconds; for example, a readTimeout of 30 means 30
     * seconds.
     */
    private fun createOkHttpClient(): OkHttpClient {
        val dispatcher = Dispatcher().apply {
            maxRequests = networkClientConfig.maxConnections
            maxRequestsPerHost = networkClientConfig.maxConnectionsPerHost
        }
        return OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .addInterceptor(UserAgentInterceptor("co.cyranex.network_gzip"))
            .connectTimeout(networkClientConfig.connectTimeout, TimeUnit.SECONDS)
            .readTimeout(networkClientConfig.readTimeout, TimeUnit.SECONDS)
            .build()
    }

    /**
     * Response validation runs before the success log, so a response the validator rejects goes
     * down the error path. request and response start as null so the catch block can tell how far
     * the call got.
     */
    private suspend fun executeCall(call: INetworkCall): Response = withContext(ioDispatcher) {
        val abilities = call.abilities
        var request: Request? = null
        var response: Response? = null
        try {
            networkAbilitiesValidator.validate(abilities)
            request = networkRequestBuilder.getRequest(abilities)
            response = FirebasePerfOkHttpClient.execute(httpClient.newCall(request))
            networkResponseValidator.validate(response, call)
            logCall(call, request, abilities)
            logExecutingCallExtraData(call, request, response)
            notifySuccessToListeners()
            response
        } catch (t: Throwable) {
            // response is non-null only if execution returned. It is closed here because the
            // caller never receives it.
            response?.close()
            logError(call, request, abilities, t)
            notifyErrorToListeners(t)
            throw t
        }
    }

    /**
     * Runs inside executeCall's try block. If a listener throws here, the call turns into a
     * failure: the response is closed and listeners get onError.
     */
    internal suspend fun notifySuccessToListeners() = withContext(defaultDispatcher) {
        for (listener in completionListeners) {
            listener.onSuccess()
        }
    }

    internal suspend fun notifyErrorToListeners(throwable: Throwable) = withContext(defaultDispatcher) {
        for (listener in completionListeners) {
            listener.onError(throwable)
        }
    }

    internal suspend fun logCall(
        call: INetworkCall,
        request: Request,
        abilities: List<INetworkCallAbility>
    ) = withContext(defaultDispatcher) {
        // Calls that implement ICoralogixNetworkCall are not logged.
        if (call !is ICoralogixNetworkCall) {
            LoggerFactory.get.verbose(
                "NetworkCallExecutor",
                "executed network call [${request.url}]",
                LoggerContext.networkContext(request.url.toString(), abilities)
            )
        }
    }

    internal suspend fun logError(
        call: INetworkCall,
        request: Request?,
        abilities: List<INetworkCallAbility>,
        throwable: Throwable
    ) = withContext(defaultDispatcher) {
        // request is null when validation or request building failed. In that case both the
        // message and the context URL contain the text "null".
        if (call !is ICoralogixNetworkCall) {
            LoggerFactory.get.error(
                "NetworkCallExecutor",
                "An exception has occurred during execution of network call [${request?.url}]" +
                        " - $throwable",
                LoggerContext.networkContext(
                    request?.url.toString(),
                    abilities,
                    throwable
                )
            )
        }
    }

    // Hook for per-call diagnostics; currently records nothing.
    internal suspend fun logExecutingCallExtraData(
        call: INetworkCall,
        request: Request,
        response: Response,
    ) = withContext(defaultDispatcher) {
    }
}
