/*
 * Closed set of equalizer bar outcomes: either a drawable or a color resource.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

sealed class EqualizerResource
