/*
 * Suspending contract for fetching predefined alert types, so callers can swap implementations.
 */
package co.cyranex.cyranex.services.alertTypes.data

interface IPredefinedAlertTypesApi {
    suspend fun getPredefinedAlertTypes(): PredefinedAlertTypesResponse
}
