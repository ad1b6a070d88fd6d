/*
 * Matches "/weatherxCreator/open" links that carry an id, and returns a lambda that first reports
 * through the weatherX use case and then opens WeatherXCreatorFragment for that id and source.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.weatherXCreator.ui.WeatherXCreatorFragment
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.cyranex.utils.extensions.parameters
import java.net.URI

/**
 * Opens WeatherXCreatorFragment for a specific weatherX.
 * Supports matching schemes with the following format:
 * "id=<weatherXId>&source=<source>"
 */
internal class OpenCreatorActionMatcher(private val weatherXUseCase: IWeatherXUseCase) : ContextualCyraNexActionMatcher() {

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        return if (scheme.path == "/weatherxCreator/open") {
            val parameters = scheme.parameters
            // Without an id, the let block yields null and the method returns null, so there is no
            // match.
            parameters["id"]?.let { weatherXId ->
                val source = parameters["source"] ?: "UNKNOWN_SOURCE"
                return {
                    // The report runs every time the lambda is invoked, not at match time, and
                    // always before the fragment opens.
                    weatherXUseCase.reportAppInstalledDueToWeatherXIfNeeded(weatherXId)
                    WeatherXCreatorFragment.open(fragment, weatherXId, source)
                }
            }
        } else null
    }
}
