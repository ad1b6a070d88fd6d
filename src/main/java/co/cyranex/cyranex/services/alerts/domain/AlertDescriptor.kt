/*
 * Declares an empty sealed base type whose subclasses must share this package and module.
 */
package co.cyranex.cyranex.services.alerts.domain

sealed class AlertDescriptor
