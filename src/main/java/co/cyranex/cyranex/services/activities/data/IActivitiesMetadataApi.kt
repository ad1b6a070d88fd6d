package co.cyranex.cyranex.services.activities.data

/**
 * Takes no location or unit system, unlike IActivitiesDataFetcher.fetchFor.
 */
interface IActivitiesMetadataApi {
    /**
     * Gets the activities metadata.
     * @return The activities metadata
     */
    suspend fun getActivitiesMetadata(): ActivitiesMetadata
}
