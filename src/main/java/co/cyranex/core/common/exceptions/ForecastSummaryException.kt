package co.cyranex.core.common.exceptions

/**
 * Uses to throw a forecast summary exception, it uses the [ForecastSummaryExceptionType] as the provider
 * of the message.
 */

class ForecastSummaryException(type: ForecastSummaryExceptionType) : Exception(type.message)
