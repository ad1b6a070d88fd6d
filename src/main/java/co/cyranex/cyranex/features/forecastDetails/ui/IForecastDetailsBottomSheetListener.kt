/*
 * Single-method callback contract reporting, as a boolean, whether a forecast watch was removed.
 */
package co.cyranex.cyranex.features.forecastDetails.ui

interface IForecastDetailsBottomSheetListener {
    fun didRemoveForecastWatch(isRemoved: Boolean)
}
