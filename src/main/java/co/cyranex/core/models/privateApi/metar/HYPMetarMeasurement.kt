/*
 * METAR measurement type that only passes its amount and units to HYPMeasurement.
 */
package co.cyranex.core.models.privateApi.metar

import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherUnits

class HYPMetarMeasurement(amount: Double, units: WeatherUnits): HYPMeasurement(amount, units)
