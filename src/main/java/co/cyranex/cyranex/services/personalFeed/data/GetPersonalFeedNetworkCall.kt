/*
 * Describes a GET request to the /getPersonalFeed path, built on the weather base call, which
 * receives the base path and context.
 */
package co.cyranex.cyranex.services.personalFeed.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility

class GetPersonalFeedNetworkCall(weatherBasePath: String, context: Context)
  : BaseWeatherNetworkCall(weatherBasePath, context) {
  init {
    abilities.addAll(listOf(
      HttpMethodAbility.get,
      PathAbility("/getPersonalFeed")
    ))
  }
}
