/*
 * Sends each log call to Coralogix through ICoralogixApi without blocking the caller. The tag,
 * message, context and extra are gathered into a map on the calling thread. A GlobalScope
 * coroutine then serialises that map to JSON and posts it along with the configured application,
 * subsystem and computer names.
 */
package co.cyranex.core.logger.coralogix

import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.toJsonString
import co.cyranex.core.logger.LoggerContext
import co.cyranex.core.logger.LoggerDestination
import co.cyranex.core.logger.LoggerLevel
import kotlinx.coroutines.GlobalScope

class CoralogixLoggerDestination(
    private val coralogixApi: ICoralogixApi,
    private val applicationName: String,
    private val subsystemName: String,
    private val computerName: String,
    override val minimumLevel: LoggerLevel
) : LoggerDestination() {
    private val coroutineEventHandler = createEventHandler()

    override fun performLog(
        level: LoggerLevel,
        tag: String,
        message: String,
        context: LoggerContext,
        extra: Map<String, Any>?,
    ) {
        // Built before the coroutine starts, so the coroutine only captures the finished map.
        val messageMap = buildMessageMap(tag, message, context, extra)

        GlobalScope.launchAndForget(coroutineEventHandler) {
            // For example, ERROR maps to severity 5 through coralogixSeverity.
            val severity = level.coralogixSeverity
            coralogixApi.log(
                this@CoralogixLoggerDestination.applicationName,
                this@CoralogixLoggerDestination.subsystemName,
                this@CoralogixLoggerDestination.computerName,
                CoralogixLogEntry(severity, messageMap.toJsonString())
            )
        }
    }

    // Failures while sending a log entry are silently ignored.
    private fun createEventHandler() = ConcurrentEventHandler { _, _ -> }

    private fun buildMessageMap(
        tag: String,
        message: String,
        logContext: LoggerContext?,
        extra: Map<String, Any>?
    ) = mutableMapOf<String, Any>().apply {
        put("tag", tag)
        put("msg", message)

        // performLog always passes a non-null context, so this branch is taken for every entry.
        if (logContext != null) {
            put("context", logContext)
        }

        // When extra is null the key is left out, so the JSON has no extra field.
        if (extra != null) {
            put("extra", extra)
        }
    }
}
