package co.cyranex.api.internalBackendApi.notifications.getNotifications

/**
 * One condition that triggered a notification; no field of it is read.
 */
class TriggeredCondition
