/*
 * Describes a GET request for a page of a creator's reports, built like the profile call by
 * appending abilities to the inherited list when the object is constructed.
 */
package co.cyranex.cyranex.features.weatherXCreator.data

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

internal class GetCreatorReportsNetworkCall(
    creatorId: String,
    pageData: String?,
    weatherBasePath: String,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        abilities.addAll(listOf(
            HttpMethodAbility.get,
            PathAbility("/getCreatorReports"),
            ParameterAbility("creatorId", creatorId),
        ))

        // A null pageData adds no parameter, so only creatorId is sent; any non-null value, even
        // an empty string, is sent as given.
        if (pageData != null) {
            abilities.add(ParameterAbility("pageData", pageData))
        }
    }
}
