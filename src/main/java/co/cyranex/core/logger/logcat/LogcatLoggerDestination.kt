/*
 * Sends log entries to Android logcat, turning the logger's level into a logcat priority and
 * appending the context and optional extra map as JSON. Output happens only when the constructor
 * flag and the inherited level check both allow it.
 */
package co.cyranex.core.logger.logcat

import android.util.Log
import co.cyranex.core.extensions.toJsonStringBlocking
import co.cyranex.core.logger.LoggerContext
import co.cyranex.core.logger.LoggerDestination
import co.cyranex.core.logger.LoggerLevel

class LogcatLoggerDestination(override val minimumLevel: LoggerLevel, private val shouldLog: Boolean) :
    LoggerDestination() {
    override fun performLog(
        level: LoggerLevel,
        tag: String,
        message: String,
        context: LoggerContext,
        extra: Map<String, Any>?
    ) {
        // A null extra is interpolated as the text null, so the line ends with "extra: [null]"
        // rather than dropping the section.
        Log.println(convertToLogcatLogLevel(level),
            tag,
            "$message - context: [${context.toJsonStringBlocking()}], extra: [${extra?.toJsonStringBlocking()}]")
    }

    /**
     * When the flag is false, the && short-circuits, so the inherited check never runs and nothing
     * is logged at any level.
     */
    override fun shouldLog(
        level: LoggerLevel,
        tag: String,
        message: String,
        context: LoggerContext,
        extra: Map<String, Any>?
    ) = shouldLog && super.shouldLog(level, tag, message, context, extra)


    /**
     * The when is the function's result, so it must cover every LoggerLevel; a new level fails to
     * compile until it is mapped here.
     */
    private fun convertToLogcatLogLevel(level: LoggerLevel) = when (level) {
        LoggerLevel.VERBOSE -> Log.VERBOSE
        LoggerLevel.DEBUG -> Log.DEBUG
        LoggerLevel.INFO -> Log.INFO
        LoggerLevel.WARNING -> Log.WARN
        LoggerLevel.ERROR -> Log.ERROR
    }
}
