/*
 * Level-named shorthands on ILogger, each forwarding its arguments to log with a fixed
 * LoggerLevel; JvmName sets the Java-facing class name to LoggerKt.
 */
@file:JvmName("LoggerKt")

package co.cyranex.core.logger

/**
 * context and extra default to null, so a call needs only a tag and a message.
 */
fun ILogger.verbose(
    tag: String,
    message: String,
    context: LoggerContext? = null,
    extra: Map<String, Any>? = null
) {
    log(LoggerLevel.VERBOSE, tag, message, context, extra)
}

fun ILogger.debug(
    tag: String,
    message: String,
    context: LoggerContext? = null,
    extra: Map<String, Any>? = null
) {
    log(LoggerLevel.DEBUG, tag, message, context, extra)
}

fun ILogger.info(
    tag: String,
    message: String,
    context: LoggerContext? = null,
    extra: Map<String, Any>? = null
) {
    log(LoggerLevel.INFO, tag, message, context, extra)
}

fun ILogger.warning(
    tag: String,
    message: String,
    context: LoggerContext? = null,
    extra: Map<String, Any>? = null
) {
    log(LoggerLevel.WARNING, tag, message, context, extra)
}

fun ILogger.error(
    tag: String,
    message: String,
    context: LoggerContext? = null,
    extra: Map<String, Any>? = null
) {
    // ERROR is the last enum constant, so it passes any destination's default minimumLevel check.
    log(LoggerLevel.ERROR, tag, message, context, extra)
}
