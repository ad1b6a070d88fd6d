/*
 * Converts farm plot irrigation records into the models the irrigation list displays.
 */
package co.cyranex.cyranex.views.irrigationView

import co.cyranex.cyranex.services.farmPlots.domain.FarmPlotIrrigation

interface IIrrigationUIModelProvider {
    fun createIrrigationUIModels(irrigation: List<FarmPlotIrrigation>): List<IrrigationUIModel>
}
