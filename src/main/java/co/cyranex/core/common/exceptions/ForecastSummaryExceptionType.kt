/*
 * Lists forecast summary failure kinds, each supplying ForecastSummaryException's message text.
 */
package co.cyranex.core.common.exceptions

enum class ForecastSummaryExceptionType(val message: String) {
    EmptyForecastPoints("There are no points in the list")
}
