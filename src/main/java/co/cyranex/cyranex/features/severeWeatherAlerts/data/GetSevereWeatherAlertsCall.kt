/*
 * Calls the same SevereWeatherAlertsFunction as the parameterless call, but sends a coordinate and
 * decodes the reply as a List<SevereWeatherAlert>.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.data

import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName
import co.cyranex.core.common.Coordinate

import com.google.gson.reflect.TypeToken

class GetSevereWeatherAlertsCall(
    coordinate: Coordinate,
) : FirebaseFunctionCall<List<SevereWeatherAlert>>(
        name = FirebaseFunctionName.SevereWeatherAlertsFunction,
        returnType = object : TypeToken<List<SevereWeatherAlert>>() {},
        mapOf(
            "lat" to coordinate.latitude,
            "lon" to coordinate.longitude,
        ),
    )
