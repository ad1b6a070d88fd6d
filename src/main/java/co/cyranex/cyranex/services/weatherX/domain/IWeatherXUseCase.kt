/*
 * Declares the operations callers use for creator follow state and WeatherX event reporting,
 * adding page-open tracking and install attribution to the repository's contract.
 */
package co.cyranex.cyranex.services.weatherX.domain

import kotlinx.coroutines.flow.StateFlow

interface IWeatherXUseCase {
    fun followCreator(creatorId:String)
    fun unfollowCreator(creatorId:String)
    suspend fun getIsFollowingCreatorFlow(creatorId: String, initialIsFollowing:Boolean):StateFlow<Boolean>
    suspend fun getIsFollowingCreatorsFlow(initialCreatorIdsIsFollowing:Map<String, Boolean>):StateFlow<Map<String, Boolean>>
    fun reportViewed(reportId: String, creatorId: String)
    fun reportShared(reportId: String, creatorId: String, channel:String)
    suspend fun reportPageOpened(reportId: String, creatorId: String, source: String?)
    /**
     * The caller need not check attribution first, because whether an install is reported is
     * decided inside.
     */
    fun reportAppInstalledDueToWeatherXIfNeeded(creatorId: String)
    fun connectWebToAppUser(webUserId: String)
}
