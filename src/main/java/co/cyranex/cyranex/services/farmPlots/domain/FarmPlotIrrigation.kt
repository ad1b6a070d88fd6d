/*
 * Serializable irrigation record pairing an optional time, which needs a contextual Date
 * serializer registered at runtime, with an optional amount.
 */
package co.cyranex.cyranex.services.farmPlots.domain

import co.cyranex.core.common.HYPMeasurement
import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class FarmPlotIrrigation (
    @Contextual
    val time: Date?,
    val amount: HYPMeasurement?
)
