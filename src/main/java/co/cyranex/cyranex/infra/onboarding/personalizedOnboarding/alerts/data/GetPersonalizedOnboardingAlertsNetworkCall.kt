/*
 * Builds a POST request to "/getOnboardingAlerts" that sends the user's personalized onboarding
 * selections as its parameter.
 */
package co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.alerts.data

import android.content.Context
import co.cyranex.api.weather.BaseWeatherNetworkCall
import co.cyranex.core.extensions.toJSONObjectBlocking
import co.cyranex.cyranex.infra.onboarding.personalizedOnboarding.shared.data.PersonalizedOnboardingUserSelections
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.PathAbility

/**
 * weatherBasePath and context go straight to BaseWeatherNetworkCall, while userSelections is read
 * only in init and not stored.
 */
class GetPersonalizedOnboardingAlertsNetworkCall(
    weatherBasePath: String,
    context: Context,
    userSelections: PersonalizedOnboardingUserSelections,
) : BaseWeatherNetworkCall(weatherBasePath, context) {

    init {
        // These abilities are appended during construction, so the selections are converted with
        // toJSONObjectBlocking on the constructing thread and sent as the "model" parameter.
        abilities.addAll(listOf<INetworkCallAbility>(
            HttpMethodAbility.post,
            PathAbility("/getOnboardingAlerts"),
            ParameterAbility("model", userSelections.toJSONObjectBlocking())))

    }
}
