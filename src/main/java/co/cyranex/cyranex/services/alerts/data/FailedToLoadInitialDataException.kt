/*
 * Put into hasInitialData when loading alerts fails before any success.
 */
package co.cyranex.cyranex.services.alerts.data

class FailedToLoadInitialDataException: Exception()
