/*
 * Holds one process-wide current logger; create builds a new one with the given destinations and
 * replaces what get returns.
 */
package co.cyranex.core.logger

object LoggerFactory {

    private var logger: Logger = Logger()

    fun create(loggerDestinations: Array<LoggerDestination>): ILogger {
        val newLogger =
            Logger().apply {
                addDestinations(loggerDestinations)
            }

        logger = newLogger
        return newLogger
    }

    val get: ILogger
        get() = logger
}
