/*
 * Converts a Places SDK Place into a Location or an HYPTimeZone, and both carry the country code
 * taken from the Place's address components.
 */
package co.cyranex.cyranex.services.locations.utils

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.date.HYPTimeZone
import com.google.android.libraries.places.api.model.Place
import java.util.concurrent.TimeUnit

private const val COUNTRY_CODE_COMPONENT_NAME = "country"

fun Place.toLocation(): Location? {
    // Returns null unless name, address, latLng and id are all non-null.
    return if (this.isDataValid()) {
        Location.get(
            this, getCountryCode()
        )
    } else {
        null
    }
}

fun Place.isDataValid(): Boolean {
    return (name != null) && (address != null) && (latLng != null) && (id != null)
}

fun Place.getCountryCode(): String {
    // Only a component's first type is checked, and the result falls back to an empty string when
    // nothing matches or the components are null.
    return addressComponents?.asList()?.find { component ->
        component.types.firstOrNull() == COUNTRY_CODE_COMPONENT_NAME
    }?.shortName ?: ""
}

fun Place.toHYPTimeZone(): HYPTimeZone? {
    // A null offset gives null; for example, 330 minutes becomes 19800 seconds.
    return utcOffsetMinutes?.let { offsetMinutesLong ->
        val offsetSeconds = TimeUnit.SECONDS.convert(offsetMinutesLong.toLong(), TimeUnit.MINUTES)
        // Minutes should be converted to seconds as it is the expected input of the time zone
        val offset = offsetSeconds.toInt()
        return HYPTimeZone.create(offset, getCountryCode())
    }
}
