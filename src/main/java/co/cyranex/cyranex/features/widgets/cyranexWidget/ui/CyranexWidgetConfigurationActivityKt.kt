/*
 * Holds constants private to this file: numeric weather condition codes and a logging tag string.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.ui

private const val WEATHER_CODE_CLEAR = 1000
private const val WEATHER_CODE_CLOUDY = 1001
private const val WEATHER_CODE_MOSTLY_CLEAR = 1100
private const val WEATHER_CODE_PARTLY_CLOUDY = 1101
private const val WEATHER_CODE_MOSTLY_CLOUDY = 1102
private const val WEATHER_CODE_FOG = 2000

private const val TAG = "CyranexWidgetConfigurationActivity"
