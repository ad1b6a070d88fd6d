/*
 * Fixed 0 to 500 air-quality scale: six legend labels plus the bounds.
 */
@file:JvmName("HealthCardViewKt")

package co.cyranex.cyranex.views

internal val AQI_SPECTRUM_RANGE = listOf("0", "100", "200", "300", "400", "500")

internal const val minimumAirQualityValue = 0f

internal const val maximumAirQualityValue = 500f
