/*
 * Declares a suspending source that returns farm metadata as one response.
 */
package co.cyranex.cyranex.services.farmPlots.data

interface IFarmMetadataApi {
    suspend fun getFarmMetadata(): FarmMetadataResponse
}
