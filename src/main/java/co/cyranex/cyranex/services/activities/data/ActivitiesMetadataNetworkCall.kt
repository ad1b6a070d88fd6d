/*
 * Describes a GET request to the activities path, built on the weather call base.
 */
package co.cyranex.cyranex.services.activities.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

internal class ActivitiesMetadataNetworkCall(weatherBasePath: String, context: Context) :
    BaseWeatherNetworkCall(weatherBasePath, context) {
    init {
        // Appends to the base class's abilities, alongside any it already holds.
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/activities")
            )
        )
    }
}
