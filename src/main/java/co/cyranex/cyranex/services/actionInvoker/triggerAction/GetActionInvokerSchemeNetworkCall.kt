/*
 * Describes a POST request to /getActionInvokerScheme that sends type and payload as parameters,
 * built on the weather base call with its base path and context.
 */
package co.cyranex.cyranex.services.actionInvoker.triggerAction

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class GetActionInvokerSchemeNetworkCall(weatherBasePath: String, context: Context, type: String, payload: String) : BaseWeatherNetworkCall(weatherBasePath, context) {

  init {
    // This runs after the base constructor, and addAll appends, so any abilities the base class
    // already registered are kept.
    abilities.addAll(listOf<INetworkCallAbility>(
        HttpMethodAbility.post,
        PathAbility("/getActionInvokerScheme"),
        ParameterAbility("type", type),
        ParameterAbility("payload", payload)
    ))
  }
}
