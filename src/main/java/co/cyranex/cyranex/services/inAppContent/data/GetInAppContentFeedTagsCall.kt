/*
 * Configures a GET request to "/getFeedTags" on the weather network call base. It adds only the
 * method and path abilities and sends no query parameters.
 */
package co.cyranex.cyranex.services.inAppContent.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

class GetInAppContentFeedTagsCall(
    weatherBasePath: String,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/getFeedTags")
            )
        )
    }
}
