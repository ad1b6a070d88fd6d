/*
 * Matches /customalert/create and opens the alert-management screen for the weather type named by
 * the param query value, set up to create a new alert. Only Temperature and
 * PrecipitationProbability give an action. Other types and a missing param return null, which
 * leaves the scheme to later matchers.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.precipitationProbabilityChange.ui.PrecipitationProbabilityChangeAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.temperatureChange.ui.TemperatureChangeAlertsManagementFragment
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.common.WeatherDataType
import java.net.URI

internal class CreateCustomAlertActionMatcher : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(
        scheme: URI,
        fragment: Fragment
    ): (() -> Unit)? {
        if (scheme.path != "/customalert/create") return null

        val paramName = scheme.parameters["param"] ?: return null
        val weatherParam = WeatherDataType.getByApiName(paramName)

        return when (weatherParam) {
            WeatherDataType.Temperature -> {
                { TemperatureChangeAlertsManagementFragment.openToCreateNewType(fragment) }
            }
            WeatherDataType.PrecipitationProbability -> {
                { PrecipitationProbabilityChangeAlertsManagementFragment.openToCreateNewType(fragment) }
            }
            else -> null
        }
    }

    companion object {
        /**
         * Produces the Internal-domain scheme this matcher reads. weatherParam is appended without
         * encoding, so it must be an API name that getByApiName recognises.
         */
        fun createSchemeWithData(weatherParam: String) =
            createPrefixWith(
                MatcherDomain.Internal
            ) + "/customalert/create?param=$weatherParam"
    }
}
