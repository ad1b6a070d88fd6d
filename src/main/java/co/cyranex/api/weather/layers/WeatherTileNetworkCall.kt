/*
 * Describes the GET request for one weather overlay tile image. On construction it adds the HTTP
 * method and a path to the abilities that the base weather call sets up from the base path and
 * context; the path is built from the layer name, time and tile coordinates.
 */
package co.cyranex.api.weather.layers

import android.content.Context

import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.core.common.OverlayType
import co.cyranex.core.extensions.toISO
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

import java.util.Date

class WeatherTileNetworkCall(overlayType: OverlayType,
                             timestamp: Long,
                             x: Int,
                             y: Int,
                             z: Int,
                             weatherBasePath: String,
                             context: Context) : BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        abilities.addAll(listOf(
            HttpMethodAbility.get,
            getPath(overlayType.apiName, timestamp, x, y, z) ))
    }

    private fun getPath(layerName: String, timestamp: Long, x: Int, y: Int, z: Int) : PathAbility {
        // Precipitation tiles are requested for a specific time, other layers for the current one
        val pathParams = if (layerName == "precipitation") {
                "/${Date(timestamp).toISO()}"
            } else {
                "/now"
            }

        // Coordinates go in zoom/x/y order, so a non-precipitation layer with x=4, y=2, z=3 ends
        // in /now/3/4/2.png.
        return PathAbility("/weather/v1/weather/layers/$layerName$pathParams/$z/$x/$y.png")
    }
}
