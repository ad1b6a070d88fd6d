/*
 * Describes a POST to /finalizeOnboarding under the weather base path, carrying the user's
 * onboarding selections serialized to JSON as the "model" parameter.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.core.extensions.toJSONObjectBlocking
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

class FinalizePersonalizedOnboardingNetworkCall(
    weatherBasePath: String,
    context: Context,
    userSelections: PersonalizedOnboardingUserSelections
) : BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        // Added during construction, so the selections are serialized once, when the call object
        // is built.
        abilities.addAll(
            listOf(
                HttpMethodAbility.post,
                PathAbility("/finalizeOnboarding"),
                ParameterAbility("model", userSelections.toJSONObjectBlocking())
            )
        )
    }
}
