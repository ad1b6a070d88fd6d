package co.cyranex.cyranex.services.weatherX.domain

import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.attribution.IDeferredInstallationAttributionUseCase
import co.cyranex.cyranex.services.attribution.InstallationAttributionKey
import co.cyranex.cyranex.services.user.domain.IUserIdProvider
import kotlinx.coroutines.flow.StateFlow

/**
 * Passes follow, state and report calls straight to the repository; it adds gating to install
 * attribution and analytics to the web connection.
 */
class WeatherXUseCase(
    private val weatherXRepository: IWeatherXRepository,
    private val userIdProvider: IUserIdProvider,
    private val deferredInstallationAttributionUseCase: IDeferredInstallationAttributionUseCase
) : IWeatherXUseCase {

    override fun followCreator(creatorId: String) {
        weatherXRepository.followCreator(creatorId)
    }

    override fun unfollowCreator(creatorId: String) {
        weatherXRepository.unfollowCreator(creatorId)
    }

    override suspend fun getIsFollowingCreatorFlow(creatorId: String, initialIsFollowing:Boolean): StateFlow<Boolean> {
        return weatherXRepository.getIsFollowingCreatorFlow(creatorId, initialIsFollowing)
    }

    override suspend fun getIsFollowingCreatorsFlow(initialCreatorIdsIsFollowing: Map<String, Boolean>): StateFlow<Map<String, Boolean>> {
        return weatherXRepository.getIsFollowingCreatorsFlow(initialCreatorIdsIsFollowing)
    }

    override fun reportViewed(reportId: String, creatorId: String) {
        weatherXRepository.reportViewed(reportId, creatorId)
    }

    override fun reportShared(reportId: String, creatorId: String, channel: String) {
        weatherXRepository.reportShared(reportId, creatorId, channel)
    }

    override fun reportAppInstalledDueToWeatherXIfNeeded(creatorId: String) {
        // The getAndReset call clears the WeatherX flag on the first call, so a later call, even
        // for another creator, reports nothing.
        if (deferredInstallationAttributionUseCase.getAndResetShouldAttributeForKey(InstallationAttributionKey.WeatherX)) {
            weatherXRepository.appInstalled(creatorId, deferredInstallationAttributionUseCase.deferredInstallationScheme)
        }
    }

    override fun connectWebToAppUser(webUserId: String) {
        // This event carries both the app user id and the web user id. It is tracked before the
        // repository call, so it is sent even if that call throws.
        with(Tracked) {
            Tracked.WeatherX.Events.AppWebConnected().userID(userIdProvider.getUserId()).webUserID(webUserId)
        }.track()

        weatherXRepository.connectWebToAppUser(webUserId)
    }
}
