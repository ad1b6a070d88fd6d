/*
 * Base class for one log output: the public log call passes through attemptLog, which drops
 * entries failing shouldLog or with an empty message and hands the rest to the subclass's
 * performLog. Subclasses supply minimumLevel and may override shouldLog to filter further.
 */
package co.cyranex.core.logger

abstract class LoggerDestination {

    abstract val minimumLevel: LoggerLevel

    fun log(
        level: LoggerLevel,
        tag: String,
        message: String,
        context: LoggerContext,
        extra: Map<String, Any>? = null
    ) {
        attemptLog(level, tag, message, context, extra)
    }

    open fun shouldLog(
        level: LoggerLevel, tag: String,
        message: String,
        context: LoggerContext,
        extra: Map<String, Any>? = null
    ): Boolean {
        // Compares by enum declaration order, so with minimumLevel INFO a WARNING passes but DEBUG
        // is dropped.
        return level >= minimumLevel
    }

    private fun attemptLog(
        level: LoggerLevel,
        tag: String,
        message: String,
        context: LoggerContext,
        extra: Map<String, Any>? = null
    ): Boolean {
        if (!shouldLog(level, tag, message, context, extra)) return false
        // An empty message is skipped even when its level would pass.
        if (message.isEmpty()) return false

        performLog(level, tag, message, context, extra)
        return true
    }

    abstract fun performLog(
        level: LoggerLevel,
        tag: String,
        message: String,
        context: LoggerContext,
        extra: Map<String, Any>? = null
    )
}
