/*
 * Describes one farm plot for display: its id and name, the nullable stage, color, icon and vapor
 * values, and its list of irrigation entries.
 */
package co.cyranex.cyranex.features.agriculture.ui.uiModels

import co.cyranex.cyranex.views.irrigationView.IrrigationUIModel
import co.cyranex.core.common.media.WebMedia

data class FarmPlotUIModel(
    val id: Int,
    val name: String,
    val stage: String?,
    val color: String?,
    val icon: WebMedia?,
    val vapor: String?,
    val irrigationUIModels: List<IrrigationUIModel>
)
