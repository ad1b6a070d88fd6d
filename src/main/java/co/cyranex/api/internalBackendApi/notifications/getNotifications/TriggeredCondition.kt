package co.cyranex.api.internalBackendApi.notifications.getNotifications

import kotlinx.serialization.Serializable

/**
 * One condition that triggered a notification; no field of it is read.
 */
@Serializable
class TriggeredCondition
