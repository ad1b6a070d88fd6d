/*
 * Builds and parses internal schemes with path /hourly/show that open the hourly details screen
 * for a coordinate, a time and an optional weather data type. createSchemeWithData writes lat,
 * lon, param and time, leaving out any whose input is null. Matching reads them back and needs
 * both coordinates and a time.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.hourlyDetails.ui.HourlyDetailsFragment
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.WeatherDataType
import java.net.URI
import java.util.Date

class OpenHourlyDetailsActionMatcher : ContextualCyraNexActionMatcher() {
    companion object {
        fun createSchemeWithData(weatherDataType: WeatherDataType?, date: Date?, location: Location?): String {
            val prefix = createPrefixWith(MatcherDomain.Internal) + "/hourly/show?"
            val data: List<String> = listOf(
                location?.coordinate?.let { "lat=${it.latitude}&lon=${it.longitude}" } ?: "",
                weatherDataType?.let { "param=${it.apiName}" } ?: "",
                date?.let { "time=${it.time}" } ?: "",
            )
            // Blank entries from null inputs are dropped before joining, so a call with only a
            // date yields the query time=1700000000000 with no stray ampersands.
            return prefix + data.filter { it.isNotBlank() }.joinToString("&")
        }
    }

    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        if (scheme.path != "/hourly/show") return null
        val params = scheme.parameters
        val lat = params["lat"]?.toDoubleOrNull()
        val lon = params["lon"]?.toDoubleOrNull()
        val weatherDataType = params["param"]?.let { WeatherDataType.getByApiName(it) }
        // createSchemeWithData writes the time as epoch milliseconds
        val time = params["time"]?.let { it.toLongOrNull()?.let { millis -> Date(millis) } ?: runCatching { Date(it) }.getOrNull() } ?: return null
        // If lat or lon is missing or not a double, the scheme is not handled. An unknown param
        // only leaves the data type null.
        val location = lat?.let { l ->
            lon?.let {
                Location.get("", Coordinate(l, it), address = "", countryCode = "")
            }
        } ?: return null

        return { HourlyDetailsFragment.open(location, time, weatherDataType, fragment) }
    }
}
