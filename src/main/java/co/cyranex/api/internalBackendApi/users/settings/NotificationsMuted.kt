package co.cyranex.api.internalBackendApi.users.settings

/**
 * One flag per channel; all three are required and none is nullable.
 */
class NotificationsMuted(
    val email: Boolean,
    val sms: Boolean,
    val pushNotification: Boolean,
)
