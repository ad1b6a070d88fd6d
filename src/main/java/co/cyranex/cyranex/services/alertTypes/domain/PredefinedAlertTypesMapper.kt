/*
 * Turns a possibly null predefined-alert-types response into the list of alert types it carries.
 */
package co.cyranex.cyranex.services.alertTypes.domain

import co.cyranex.cyranex.services.alertTypes.data.PredefinedAlertTypesResponse

internal class PredefinedAlertTypesMapper {
    suspend operator fun invoke(
        response: PredefinedAlertTypesResponse?
    ): List<PredefinedAlertType> {
        // A null response gives an empty list, never null; otherwise the response's own list is
        // returned.
        return response?.types ?: emptyList()
    }
}
