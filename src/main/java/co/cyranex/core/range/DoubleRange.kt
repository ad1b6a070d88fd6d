package co.cyranex.core.range

import kotlin.ranges.ClosedRange

/**
 * Double range as ClosedRange
 * @param start Range start value
 * @param endInclusive Range end value
 */
class DoubleRange(
    override val start: Double,
    override val endInclusive: Double
) : ClosedRange<Double>
