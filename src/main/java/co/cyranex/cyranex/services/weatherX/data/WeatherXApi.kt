/*
 * Implements IWeatherXApi by turning each method into its matching network-call object and running
 * it through the authenticated executor, returning whatever String executeForRawStringResponse
 * produces without parsing it. Every method follows one pattern: a lambda builds the call from the
 * method's arguments, the shared weather base path and the app context.
 */
package co.cyranex.cyranex.services.weatherX.data

import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor

/**
 * The base path is fixed for the life of this instance, while the Context is read from
 * appContextProvider each time a call object is built.
 */
class WeatherXApi(private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor
                  , private val weatherBasePath: String
                  , private val appContextProvider: IAppContextProvider) : IWeatherXApi {

    override suspend fun follow(creatorId: String): String {
        // The call is created inside a lambda, so the executor decides when and how often to build
        // it; each invocation yields a fresh call object.
        return authenticatedNetworkCallExecutor.executeForRawStringResponse { FollowCreatorNetworlCall(creatorId, weatherBasePath, appContextProvider.appContext) }
    }

    override suspend fun unfollow(creatorId: String): String {
        return authenticatedNetworkCallExecutor.executeForRawStringResponse { UnfollowCreatorNetworlCall(creatorId, weatherBasePath, appContextProvider.appContext) }
    }

    override suspend fun reportViewed(reportId: String, creatorId: String): String {
        return authenticatedNetworkCallExecutor.executeForRawStringResponse { ReportViewedNetworkCall(reportId, creatorId, weatherBasePath, appContextProvider.appContext) }
    }

    override suspend fun reportShared(reportId: String, creatorId: String, channel: String): String {
        return authenticatedNetworkCallExecutor.executeForRawStringResponse { ReportSharedNetworkCall(reportId, creatorId, channel, weatherBasePath, appContextProvider.appContext) }
    }

    override suspend fun appInstalled(creatorId: String, deferredInstallationScheme: String): String {
        // deferredInstallationScheme travels as the ddl parameter of
        // WeatherXAppInstalledNetworkCall.
        return authenticatedNetworkCallExecutor.executeForRawStringResponse { WeatherXAppInstalledNetworkCall(creatorId, deferredInstallationScheme, weatherBasePath, appContextProvider.appContext) }
    }

    override suspend fun connectWebToAppUser(webUserId: String): String {
        return authenticatedNetworkCallExecutor.executeForRawStringResponse { ConnectWebToAppUserNetworkCall(webUserId, weatherBasePath, appContextProvider.appContext) }
    }
}
