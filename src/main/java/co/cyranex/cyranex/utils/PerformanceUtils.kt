/*
 * Runs the given action once and returns its result unchanged.
 */
package co.cyranex.cyranex.utils

@Suppress("unused")
object PerformanceUtils {
    fun <T> measureTime(tag: String, actionToMeasure: () -> T): T {
        System.currentTimeMillis()
        val result = actionToMeasure()
        System.currentTimeMillis()
        return result
    }
}
