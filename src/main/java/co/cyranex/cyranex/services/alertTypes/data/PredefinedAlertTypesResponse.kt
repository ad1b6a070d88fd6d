/*
 * Serializable payload holding the list of predefined alert types returned by the API.
 */
package co.cyranex.cyranex.services.alertTypes.data

import co.cyranex.cyranex.services.alertTypes.domain.PredefinedAlertType

import kotlinx.serialization.Serializable

@Serializable
class PredefinedAlertTypesResponse(
    val types: List<PredefinedAlertType>,
)
