/*
 * Suspending source of the estimated-location response that the repository reads.
 */
package co.cyranex.cyranex.services.estimatedLocation.data

interface IEstimatedLocationApi {
    suspend fun getEstimatedLocation(): GetEstimatedLocationResponse
}
