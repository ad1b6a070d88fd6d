/*
 * Checks whether an activity's country limitations allow a location and builds a localized notice
 * listing the allowed countries. isLocationSupported decides through isActivitySupportsCountry,
 * and getCountryLimitationsText joins country display names through appendCountry.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.core.extensions.containsIgnoreCase
import java.util.Locale

/**
 * A predetermined device location is accepted without checking the country list.
 */
fun ActivityAndStateMetadata.isLocationSupported(location: Location?): Boolean {
    return if (location?.locationType == LocationType.PredeterminedDeviceLocation) {
        true
    } else {
        isActivitySupportsCountry(this, location)
    }
}

fun ActivityAndStateMetadata.getLimitationsText(context: Context): String? = getCountryLimitationsText(this, context)

/**
 * Returns an empty string when there are no limitations. For example, the codes DE, FR and IT give
 * "Germany, France <all_and> Italy" in an English default locale, which is then inserted into the
 * notice string.
 */
fun getCountryLimitationsText(activityMetaData: ActivityAndStateMetadata, context: Context): String {
    val countryCodes = activityMetaData.limitations.countryCodes
    if (countryCodes.isEmpty()) {
        return ""
    }
    val stringBuilder = StringBuilder()
    appendCountry(countryCodes[0], stringBuilder)
    // Starts at 1 because the first code was appended with no separator; only the last code gets
    // the localized "and".
    for (i in 1..countryCodes.lastIndex) {
        if (i == countryCodes.lastIndex) {
            appendCountry(countryCodes[i], stringBuilder, " ${context.getString(R.string.all_and)} ")
        } else {
            appendCountry(countryCodes[i], stringBuilder, ", ")
        }
    }
    return context.getString(R.string.activities_countryCodeLimitationNotice, stringBuilder.toString())
}

/**
 * Country names come from Locale.displayCountry, so they follow the device's default locale; a
 * code with a blank display name is skipped.
 */
private fun appendCountry(countryCode: String, stringBuilder: StringBuilder, interWordPrefix: String = ""): StringBuilder {
    val locale = Locale("", countryCode)
    if (locale.displayCountry.isNotBlank()) {
        // No separator is added while the builder is still blank, so a skipped first code does not
        // leave a leading comma.
        if (stringBuilder.isNotBlank() && interWordPrefix.isNotEmpty()) {
            stringBuilder.append(interWordPrefix)
        }
        stringBuilder.append(locale.displayCountry)
    }
    return stringBuilder
}

/**
 * An empty list means no limitation, so every location passes; otherwise a null location or
 * country code fails.
 */
private fun isActivitySupportsCountry(activityMetaData: ActivityAndStateMetadata, location: Location?): Boolean {
    if (activityMetaData.limitations.countryCodes.isEmpty()) {
        return true
    }
    val countryCode = location?.countryCode
    return if (countryCode != null) {
        // The comparison ignores case, so "de" matches "DE".
        activityMetaData.limitations.countryCodes.containsIgnoreCase(countryCode)
    } else {
        false
    }
}
