/*
 * Serializable Coralogix entry whose timestamp defaults to SystemDate's current time when
 * constructed.
 */
package co.cyranex.core.logger.coralogix

import co.cyranex.core.date.SystemDate
import kotlinx.serialization.Serializable

@Serializable
class CoralogixLogEntry(
    val severity: Int,
    val text: String,
    val timestamp: Long = SystemDate.now().time
)
