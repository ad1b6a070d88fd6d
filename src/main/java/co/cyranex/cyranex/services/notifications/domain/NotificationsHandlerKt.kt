/*
 * Declares a file-private constant holding the fallback analytics key value.
 */
@file:JvmName("NotificationsHandlerKt")

package co.cyranex.cyranex.services.notifications.domain

private const val UNKNOWN_ANALYTICS_KEY = "Unknown"
