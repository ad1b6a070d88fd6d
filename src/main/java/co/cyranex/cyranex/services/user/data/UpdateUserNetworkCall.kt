/*
 * Builds a POST call to the updateUserRequest path that sends the given user JSON as one
 * parameter, on top of the weather base call.
 */
package co.cyranex.cyranex.services.user.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility
import org.json.JSONObject

private const val USER_DATA_KEY = "userData"

internal class UpdateUserNetworkCall(
    userDataJsonObject: JSONObject,
    weatherBasePath: String,
    context: Context
): BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        // addAll keeps any abilities the base class already registered instead of replacing them.
        abilities.addAll(listOf(
            HttpMethodAbility.post,
            PathAbility("/updateUserRequest"),
            ParameterAbility(USER_DATA_KEY, userDataJsonObject)
        ))
    }
}
