package co.cyranex.cyranex.services.personalFeed.data

internal interface IPersonalFeedApi {
    /**
     * Returns the whole feed response, including the zero-state flag, as a suspending call.
     */
    suspend fun getPersonalFeed(): GetPersonalFeedResponse
}
