/*
 * Exception for a precipitation alert that was given no location.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui

class PrecipitationAlertNoLocationException : Exception("No location was provided to precipitation alert.")
