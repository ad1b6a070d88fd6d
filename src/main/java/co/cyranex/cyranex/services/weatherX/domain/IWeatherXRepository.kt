/*
 * Declares the data-side contract for following and unfollowing creators. It reads follow state as
 * a StateFlow and records report views, shares, app installs and links between web and app users.
 */
package co.cyranex.cyranex.services.weatherX.domain

import kotlinx.coroutines.flow.StateFlow

interface IWeatherXRepository {
    fun followCreator(creatorId:String)
    fun unfollowCreator(creatorId:String)
    suspend fun getIsFollowingCreatorFlow(creatorId:String, initialIsFollowing:Boolean):StateFlow<Boolean>
    suspend fun getIsFollowingCreatorsFlow(initialCreatorIdsIsFollowing:Map<String, Boolean>):StateFlow<Map<String, Boolean>>
    fun reportViewed(reportId:String, creatorId: String)
    fun reportShared(reportId: String, creatorId: String, channel:String)
    fun appInstalled(creatorId: String, deferredInstallationScheme: String?)
    fun connectWebToAppUser(webUserId: String)
}
