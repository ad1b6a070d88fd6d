/*
 * Upper bound and default lower bound for activity state percentages, as fractions.
 */
@file:JvmName("ActivityStatePercentagesKt")

package co.cyranex.cyranex.features.activityForecast.ui

internal const val HIGHEST_PERCENTAGE = 0.9
internal const val DEFAULT_LOWEST_PERCENTAGE = 0.24
