/*
 * Matches "/airquality/show" and returns a lambda that opens AirQualityDetailsFragment for a
 * location, a date and an optional weather data type. createSchemeWithData is the writing side: it
 * emits lat, lon, param and time, and the matcher parses the same keys back. A match needs a
 * usable time, both coordinates and a non-null Location from Location.get. The param value is
 * passed through as whatever getByApiName returns, and it is null when the key is absent.
 */
package co.cyranex.cyranex.services.actionInvoker

import androidx.fragment.app.Fragment
import co.cyranex.cyranex.features.airQualityDetails.ui.AirQualityDetailsFragment
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.extensions.parameters
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.WeatherDataType
import java.net.URI
import java.util.Date

/**
 * Supports matching schemes with the following format:
 * "lat=<latitude>&lon=<longitude>&param=<WeatherDataType.getApiName>&time=<TimeInMillis>
 * @see AirQualityDetailsFragment.open
 */
internal class OpenAirQualityDetailsActionMatcher : ContextualCyraNexActionMatcher() {
    override fun matchContextualCyraNexScheme(scheme: URI, fragment: Fragment): (() -> Unit)? {
        return if (scheme.path == "/airquality/show") {
            val parameters = scheme.parameters
            val lat = parameters["lat"]?.toDoubleOrNull()
            val lon = parameters["lon"]?.toDoubleOrNull()
            // A missing param does not block the match; the fragment then gets a null data type.
            val weatherDataType = parameters["param"]?.run { WeatherDataType.getByApiName(this) }
            val time = parameters["time"]
            // Time is required: without it there is no match, even with valid coordinates. An
            // unparseable non-numeric time is not matched either.
            if (time != null) {
                // Epoch milliseconds as written by createSchemeWithData; other values are parsed as a date string
                val date = time.toLongOrNull()?.let { Date(it) } ?: runCatching { Date(time) }.getOrNull() ?: return null
                val coordinate = if (lat != null && lon != null) Coordinate(lat, lon) else null
                if (coordinate != null) {
                    // A null result from Location.get also means no match, even though the time
                    // and coordinates were valid.
                    val location = Location.get(
                        name = "",
                        coordinate = coordinate,
                        countryCode = "",
                    )
                    if (location != null) {
                        return { AirQualityDetailsFragment.open(location, date, weatherDataType, fragment) }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }

    companion object {
        /**
         * Each null argument drops its own key, and blank pieces are filtered out so no stray "&"
         * appears. For example, passing only a date whose time is 1000 gives
         * ".../airquality/show?time=1000". With all three null, the link ends in a bare "?".
         */
        fun createSchemeWithData(weatherDataType: WeatherDataType?, date: Date?, location: Location?): String {
            val coordinate = location?.coordinate
            return createPrefixWith(MatcherDomain.Internal) + "/airquality/show?" +
                    listOf(
                        (coordinate?.let { "lat=${it.latitude}&lon=${it.longitude}" } ?: ""),
                        (weatherDataType?.let { "param=${it.apiName}" } ?: ""),
                        (date?.let { "time=${it.time}" } ?: "")
                    ).filter { it.isNotBlank() }.joinToString("&")
        }
    }
}
