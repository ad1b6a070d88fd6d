/*
 * Fetches severe weather alerts through the authenticated network executor, either for one
 * coordinate or globally. Both public calls funnel into one private method that builds the network
 * call and returns the alerts list of the unwrapped response.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.IAuthenticatedNetworkCallExecutor
import co.cyranex.cyranex.services.authenticatedNetworkCallExecutor.domain.executeForWrappedResponse
import co.cyranex.core.common.Coordinate

/**
 * Both calls go to the same path: without a coordinate the server answers with every alert.
 */
class SevereWeatherAlertsApi(
    private val authenticatedNetworkCallExecutor: IAuthenticatedNetworkCallExecutor,
    private val baseUrl: String,
    private val appContextProvider: IAppContextProvider
) : ISevereWeatherAlertsApi {

    /**
     * Passing a null coordinate is what makes the request global.
     */
    override suspend fun getGlobalSevereWeatherAlerts(): List<SevereWeatherAlert> =
        getSevereWeatherAlerts(coordinate = null)

    /**
     * The coordinate is passed through unchanged to the shared request builder.
     */
    override suspend fun getSevereWeatherAlertsFor(coordinate: Coordinate): List<SevereWeatherAlert> =
        getSevereWeatherAlerts(coordinate)

    /**
     * The executor receives a lambda that builds the call, so a new
     * GetSevereWeatherAlertsNetworkCall is made each time the executor invokes it.
     */
    private suspend fun getSevereWeatherAlerts(coordinate: Coordinate?): List<SevereWeatherAlert> =
        authenticatedNetworkCallExecutor.executeForWrappedResponse<SevereWeatherAlertResponse> {
            // The app context is read from its provider when the call is built, not when the API
            // object is created.
            GetSevereWeatherAlertsNetworkCall(coordinate, baseUrl, appContextProvider.appContext)
        }.alerts
}
