/*
 * Declares a string tag constant that is private to this file.
 */
package co.cyranex.cyranex.features.weatherGuide.ui

private const val TAG = "WeatherGuideBottomSheet"
