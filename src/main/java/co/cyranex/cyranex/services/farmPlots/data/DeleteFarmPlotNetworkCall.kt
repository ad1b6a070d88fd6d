/*
 * Describes the request that deletes a farm plot by its id, on top of the base weather call built
 * from the base path and context.
 */
package co.cyranex.cyranex.services.farmPlots.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class DeleteFarmPlotNetworkCall(
        weatherBasePath: String,
        context: Context,
        plotId: Int
): BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        // The deletion goes out as a GET, with the id under the key "plotId".
        abilities.addAll(listOf(
                HttpMethodAbility.get,
                PathAbility("/deletePlot"),
                ParameterAbility("plotId", plotId),
        ))
    }
}
