/*
 * Separate mute flags for email, SMS and push, serialized by property name.
 */
package co.cyranex.api.internalBackendApi.users.settings

import kotlinx.serialization.Serializable

@Serializable
class NotificationsMuted(
    val email: Boolean,
    val sms: Boolean,
    val pushNotification: Boolean,
)
