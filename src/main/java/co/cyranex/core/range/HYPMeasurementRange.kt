package co.cyranex.core.range

import co.cyranex.core.common.HYPMeasurement
import kotlin.ranges.ClosedRange

/**
 * HypMeasurement range as ClosedRange
 * @param start Range start value
 * @param endInclusive Range end value
 */
class HYPMeasurementRange(
    override val start: HYPMeasurement,
    override val endInclusive: HYPMeasurement
) : ClosedRange<HYPMeasurement>
