package co.cyranex.cyranex.services.farmPlots.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.core.common.Coordinate
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility
import java.util.Date
import org.json.JSONArray

class AddFarmPlotNetworkCall(
    weatherBasePath: String,
    context: Context,
    acreSize: Int,
    plotName: String?,
    soilType: String?,
    coordinate: Coordinate?,
    initialStageDate: Date?,
    plantTime: Date?,
    cropTypesDataAsJSONArray: JSONArray?
): BaseWeatherNetworkCall(weatherBasePath, context) {

    /**
     * Runs after the base constructor, so these abilities are appended after any the base call
     * already holds.
     */
    init {
        // acreSize goes out under the key "area" and the crop data under "cropTree". Both dates
        // are passed as Date objects, so ParameterAbility decides their wire format; a date not
        // given is left out.
        abilities.addAll(listOfNotNull(
                HttpMethodAbility.post,
                PathAbility("/addPlot"),
                ParameterAbility("area", acreSize),
                ParameterAbility("name", plotName),
                ParameterAbility("soilType", soilType),
                ParameterAbility("latitude", coordinate?.latitude),
                ParameterAbility("longitude", coordinate?.longitude),
                initialStageDate?.let { ParameterAbility("initialStageDate", it) },
                plantTime?.let { ParameterAbility("plantTime", it) },
                ParameterAbility("cropTree", cropTypesDataAsJSONArray),
        ))
    }
}
