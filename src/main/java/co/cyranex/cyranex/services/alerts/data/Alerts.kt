/*
 * Serializable wrapper holding the list of CCAlert entries.
 */
package co.cyranex.cyranex.services.alerts.data

import kotlinx.serialization.Serializable

@Serializable
class Alerts(
    val alerts: List<CCAlert>
)
