/*
 * Exception type with a fixed message saying no date or location was provided.
 */
package co.cyranex.cyranex.features.forecastDetails.ui

class ForecastDetailsNoDataException:
    Exception("No date or location was provided to Forecast details.")
