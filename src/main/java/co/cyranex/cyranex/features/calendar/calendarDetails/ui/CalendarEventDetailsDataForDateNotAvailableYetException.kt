/*
 * Defines an exception with a fixed message saying weather data for the date isn't available yet.
 */
package co.cyranex.cyranex.features.calendar.calendarDetails.ui

class CalendarEventDetailsDataForDateNotAvailableYetException : Exception("Weather data for date is not available yet.")
