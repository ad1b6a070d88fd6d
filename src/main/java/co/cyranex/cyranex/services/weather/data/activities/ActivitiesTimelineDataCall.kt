/*
 * Builds a GET request for activity timelines at one coordinate. The constructor passes the base
 * path and context to BaseWeatherNetworkCall, and the init block then adds the method, path and
 * query parameters to the inherited abilities.
 */
package co.cyranex.cyranex.services.weather.data.activities

import android.content.Context

import co.cyranex.api.extensions.toParameterAbilities
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.core.common.Coordinate
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

internal class ActivitiesTimelineDataCall(
    coordinate: Coordinate,
    activityIds: List<String>,
    minutesFromGmt: Long,
    weatherBasePath: String,
    context: Context
): BaseWeatherNetworkCall(weatherBasePath, context) {

    /**
     * This runs after the superclass constructor, so the inherited abilities collection already
     * exists when items are added.
     */
    init {
        abilities.run {
            addAll(
                listOf<INetworkCallAbility>(
                    HttpMethodAbility.get,
                    PathAbility("/activityTimelines"),
                    ParameterAbility("lat", coordinate.latitude),
                    ParameterAbility("lon", coordinate.longitude),
                    ParameterAbility("minutesFromGmt", minutesFromGmt)
                )
            )
            // The ids are converted by toParameterAbilities under the single name activityIds and
            // added after the fixed abilities.
            addAll(activityIds.toParameterAbilities("activityIds"))
        }
    }
}
