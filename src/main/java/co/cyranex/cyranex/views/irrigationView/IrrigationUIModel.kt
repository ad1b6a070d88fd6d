/*
 * Display-ready values for one irrigation item, bound by IrrigationAdapter.
 */
package co.cyranex.cyranex.views.irrigationView

data class IrrigationUIModel(
    val measurement: String?,
    val dropScale: Float,
    val date: String?,
    val isToday: Boolean
)
