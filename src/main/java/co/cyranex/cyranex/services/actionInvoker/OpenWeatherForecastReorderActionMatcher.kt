/*
 * Maps the internal path /weatherfeedorder/edit to an action that opens the forecast reorder
 * screen. createScheme builds that same scheme, so producing and matching share one path constant.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.ui.WeatherForecastReorderFragment
import java.net.URI

class OpenWeatherForecastReorderActionMatcher : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != WEATHER_FORECAST_ORDER_EDIT_PATH) return null
        return {
            WeatherForecastReorderFragment.open(fragment)
        }
    }

    companion object {
        private const val WEATHER_FORECAST_ORDER_EDIT_PATH = "/weatherfeedorder/edit"
        /**
         * The result is the Internal-domain prefix followed by the path that is matched above.
         */
        fun createScheme(): String = createPrefixWith(MatcherDomain.Internal) + WEATHER_FORECAST_ORDER_EDIT_PATH
    }
}
