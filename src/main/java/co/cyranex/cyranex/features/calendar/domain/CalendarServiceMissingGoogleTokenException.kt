/*
 * An exception with no message or cause, so callers can tell this failure apart only by its type.
 */
package co.cyranex.cyranex.features.calendar.domain

class CalendarServiceMissingGoogleTokenException: Exception()
