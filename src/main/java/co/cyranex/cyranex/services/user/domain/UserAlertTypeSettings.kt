/*
 * Holds a single switch for whether an alert type is enabled.
 */
package co.cyranex.cyranex.services.user.domain

data class UserAlertTypeSettings(
    val enabled: Boolean
)
