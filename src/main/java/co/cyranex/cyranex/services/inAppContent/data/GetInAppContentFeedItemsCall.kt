/*
 * Configures a GET request to "/getFeedItems" on top of the weather network call base by adding
 * abilities in the initializer. The optional pageData and tagId values become request parameters.
 */
package co.cyranex.cyranex.services.inAppContent.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class GetInAppContentFeedItemsCall(
    weatherBasePath: String,
    pageData: String?,
    tagId: String?,
    context: Context
) : BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.get,
                PathAbility("/getFeedItems")
            )
        )

        // A null or blank value adds no parameter at all. For example, pageData "" with tagId "x"
        // sends only tagId.
        if(!pageData.isNullOrBlank()) {
            abilities.add(ParameterAbility("pageData", pageData))
        }

        if(!tagId.isNullOrBlank()) {
            abilities.add(ParameterAbility("tagId", tagId))
        }
    }
}
