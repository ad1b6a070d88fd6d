/*
 * Mutable pair of minimum and maximum HYPMeasurement, each null until assigned.
 */
package co.cyranex.core.models.enterpriseApi

import co.cyranex.core.common.HYPMeasurement

internal class NullableMinMaxHYPMeasurements(
        var minHYPMeasurement: HYPMeasurement? = null,
        var maxHYPMeasurement: HYPMeasurement? = null)
