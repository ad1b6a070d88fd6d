/*
 * Internal exception type with no message, cause or extra fields.
 */
package co.cyranex.cyranex.services.alertsSettings.data

internal class NotYetLoadedException : Exception()
