/*
 * Serializable pair of optional measurements, min and max, each defaulting to null.
 */
package co.cyranex.core.models.enterpriseApi

import co.cyranex.core.common.HYPMeasurement
import kotlinx.serialization.Serializable

@Serializable
class HYPMinMaxPoint(
    val min: HYPMeasurement? = null,
    val max: HYPMeasurement? = null
)
