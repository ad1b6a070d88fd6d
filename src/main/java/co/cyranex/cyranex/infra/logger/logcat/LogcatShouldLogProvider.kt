/*
 * Answers false on every call to whether logcat output should be written.
 */
package co.cyranex.cyranex.infra.logger.logcat

internal object LogcatShouldLogProvider {
    fun shouldLog(): Boolean {
        return false
    }
}
