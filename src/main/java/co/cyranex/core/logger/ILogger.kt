/*
 * Declares a logger contract: a session id, leveled log calls with optional context and extras,
 * and context additions.
 */
package co.cyranex.core.logger

interface ILogger {

    val sessionId: String

    fun log(
        level: LoggerLevel,
        tag: String,
        message: String,
        context: LoggerContext? = null,
        extra: Map<String, Any>? = null
    )

    fun addToContext(parameters: Map<String, Any>)
}
