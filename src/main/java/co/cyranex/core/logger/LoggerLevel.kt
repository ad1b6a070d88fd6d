package co.cyranex.core.logger

/**
 * Level order needed in order to compare them in the shouldLog step
 */
enum class LoggerLevel {
    /**
     * Declaration order sets severity for shouldLog. Inserting or reordering a level shifts every
     * destination's threshold.
     */
    VERBOSE,
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
