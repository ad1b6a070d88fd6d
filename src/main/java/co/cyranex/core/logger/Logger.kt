/*
 * Fans each log call out to every registered destination, after merging shared context parameters
 * into the call's context. Shared parameters persist across calls and start with a random
 * per-instance sessionId. Destinations added later receive only later calls.
 */
package co.cyranex.core.logger

import java.util.UUID

class Logger : ILogger {
    override val sessionId = UUID.randomUUID().toString()

    private val destinations = mutableListOf<LoggerDestination>()
    private val contextParameters = mutableMapOf<String, Any>()

    init {
        // Seeds the shared parameters so every composed context carries the session id.
        addToContext(mapOf("sessionId" to sessionId))
    }

    override fun log(
        level: LoggerLevel,
        tag: String,
        message: String,
        context: LoggerContext?,
        extra: Map<String, Any>?
    ) {
        val composedContext = getContext(context = context)
        destinations.forEach { destination ->
            destination.log(
                level = level,
                tag = tag,
                message = message,
                context = composedContext,
                extra = extra
            )
        }
    }

    override fun addToContext(parameters: Map<String, Any>) {
        contextParameters += parameters
    }

    fun addDestinations(newDestinations: Array<LoggerDestination>) {
        destinations += newDestinations
    }

    private fun getContext(
        context: LoggerContext?
    ): LoggerContext {
        if (context == null) {
            return LoggerContext(
                "basic",
                contextParameters
            )
        }

        // Shared parameters are copied first, so the call's own value wins on a duplicate key:
        // shared sessionId "a" plus call sessionId "b" gives "b".
        val parameters = mutableMapOf<String, Any>()
        parameters += contextParameters
        parameters += context.parameters

        return LoggerContext(
            context.name,
            parameters
        )
    }
}
