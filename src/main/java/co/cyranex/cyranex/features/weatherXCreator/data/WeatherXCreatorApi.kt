/*
 * Fetches a creator's details and paged reports through the authenticated executor, handing it
 * factories that build each network call from the creator id, weather base path and app context.
 */
package co.cyranex.cyranex.features.weatherXCreator.data

import co.cyranex.cyranex.features.weatherXCreator.domain.WeatherXCreatorDetails
import co.cyranex.cyranex.features.weatherXCreator.domain.WeatherXCreatorPagedReports
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse

class WeatherXCreatorApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val weatherBasePath: String,
    private val appContextProvider: IAppContextProvider,
    ) : IWeatherXCreatorApi {

    override suspend fun getCreatorDetails(creatorId: String): WeatherXCreatorDetails {
        // Context is read inside the lambda, so each invocation by the executor gets the
        // provider's current app context.
        val getCreatorDetailsResponse = authenticatedNetworkCallExecutor.executeForWrappedResponse<GetCreatorDetailsResponse>(callCreationFunction = {
            GetCreatorDetailsNetworkCall(creatorId,weatherBasePath, appContextProvider.appContext) })

        // Only the details field of the wrapper is returned.
        return getCreatorDetailsResponse.creatorDetails
    }

    override suspend fun getCreatorPagedReports(creatorId: String, pageData: String?): WeatherXCreatorPagedReports {
        // Reports come back as the executor's result type, so no field is unwrapped; pageData
        // passes through even when null.
        return authenticatedNetworkCallExecutor.executeForWrappedResponse<WeatherXCreatorPagedReports>(callCreationFunction = {
            GetCreatorReportsNetworkCall(creatorId,pageData, weatherBasePath, appContextProvider.appContext) })
    }
}
