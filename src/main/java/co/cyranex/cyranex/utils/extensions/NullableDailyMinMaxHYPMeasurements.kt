/*
 * Mutable pair of optional min and max HYPMeasurement values, both null by default.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.core.common.HYPMeasurement

internal class NullableDailyMinMaxHYPMeasurements(var minHYPMeasurement: HYPMeasurement? = null, var maxHYPMeasurement: HYPMeasurement? = null)
