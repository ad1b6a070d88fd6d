package co.cyranex.cyranex.features.calendar.calendarDetails.ui

/**
 * An error representing that no calendar event was provided to calendar event details.
 */
class CalendarEventDetailsNoDataException : Exception("No calendar event was provided to calendar event details.")
