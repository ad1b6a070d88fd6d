@file:JvmName("DeviceLocationWeatherNotificationWorkerKt")

package co.cyranex.cyranex.services.notifications.ongoing.domain

// 30 minutes
internal const val REPEAT_INTERVAL = 30 * 60 * 1000L
