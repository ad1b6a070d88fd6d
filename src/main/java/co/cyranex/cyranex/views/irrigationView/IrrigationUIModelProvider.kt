/*
 * Maps each FarmPlotIrrigation, in order, to an IrrigationUIModel holding formatted amount text, a
 * drop scale, a short date label and a today flag. Amounts that are missing or round to zero yield
 * empty text, and the scale comes from the amount in millimeters, or 1 when it is missing. A null
 * time gives a null date and an isToday of false.
 */
package co.cyranex.cyranex.views.irrigationView

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.farmPlots.domain.FarmPlotIrrigation
import co.cyranex.cyranex.utils.convertToShortMonthNameAndDayOfMonth
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.isToday
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherUnits
import kotlin.math.roundToInt

class IrrigationUIModelProvider(
    private val appContextProvider: IAppContextProvider
): IIrrigationUIModelProvider {

    override fun createIrrigationUIModels(irrigation: List<FarmPlotIrrigation>): List<IrrigationUIModel>{
        return irrigation.map { createIrrigationUIModel(it) }
    }

    private fun createIrrigationUIModel(farmPlotIrrigation: FarmPlotIrrigation): IrrigationUIModel {
        return IrrigationUIModel(
            measurement = resolveMeasurementValue(farmPlotIrrigation.amount),
            dropScale = getDropScaleByMeasurement(farmPlotIrrigation.amount),
            date = farmPlotIrrigation.time?.convertToShortMonthNameAndDayOfMonth(),
            isToday = farmPlotIrrigation.time?.isToday() ?: false
        )
    }

    private fun resolveMeasurementValue(irrigationMeasurement: HYPMeasurement?): String {
        return if (irrigationMeasurement != null && hasIrrigation(irrigationMeasurement)) {
            HYPMeasurementFormatter.format(measurement = irrigationMeasurement, context = appContextProvider.appContext)
        } else {
            ""
        }
    }

    private fun getDropScaleByMeasurement(irrigationMeasurement: HYPMeasurement?): Float {
        if(irrigationMeasurement == null) {
            return 1f
        }
        // Converting to millimeters keeps the bands the same whatever unit the amount was recorded
        // in.
        val valueInMM = irrigationMeasurement.getForWeatherUnits(WeatherUnits.Millimeter).amount
        return when {
            // Branches are tried in order, so exactly 4.0 mm gets 0.89 and exactly 7.0 mm gets
            // 1.0; for example, 2.5 mm gives 0.89 and 8 mm gives 1.07.
            valueInMM in Double.MIN_VALUE..4.0 -> 0.89f
            valueInMM in 4.0..7.0 -> 1.0f
            else -> 1.07f
        }
    }

    private fun hasIrrigation(irrigationMeasurement: HYPMeasurement?): Boolean{
        // Rounds in the measurement's own unit, so 0.4 becomes 0 and yields empty text, while 0.5
        // becomes 1.
        return (irrigationMeasurement?.amount?.roundToInt() ?: 0) > 0
    }
}
