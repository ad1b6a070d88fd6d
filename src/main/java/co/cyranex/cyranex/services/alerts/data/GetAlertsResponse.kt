/*
 * Serializable wrapper holding the list of CCAlert values a response carries.
 */
package co.cyranex.cyranex.services.alerts.data

import kotlinx.serialization.Serializable

@Serializable
class GetAlertsResponse(
    val alerts: List<CCAlert>
)
