/*
 * Defines the index 0 that the severe-weather card sends when a tap isn't tied to a single alert.
 */
@file:JvmName("SevereWeatherEventsCardViewKt")

package co.cyranex.cyranex.views

internal const val ALL_ALERTS_INDEX = 0
