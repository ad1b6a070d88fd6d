/*
 * Decodes an optional list of country codes from the JSON key "countryCodes" and always exposes it
 * as a non-null list.
 */
package co.cyranex.cyranex.services.activities.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ActivityLimitations(
    @SerialName("countryCodes")
    private val countryCodesRaw: List<String>? = null
) {
    /**
     * A missing or null JSON value becomes an empty list.
     */
    val countryCodes: List<String>
        get() = countryCodesRaw ?: listOf()
}
