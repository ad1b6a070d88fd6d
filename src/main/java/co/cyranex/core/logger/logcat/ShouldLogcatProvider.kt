/*
 * Answers whether logcat logging is enabled, with a constant false.
 */
package co.cyranex.core.logger.logcat

object ShouldLogcatProvider {
    /**
     * Reads no state, so every call returns the same result.
     */
    fun shouldLog(): Boolean = false
}
