/*
 * Exception type with a fixed message saying weather data for a date isn't available yet.
 */
package co.cyranex.cyranex.features.forecastDetails.ui

class ForecastDetailsDataForDateNotAvailableYetException:
    Exception("Weather data for date is not available yet.")
