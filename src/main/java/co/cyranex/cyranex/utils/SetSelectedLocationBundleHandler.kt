/*
 * Stores a Location in a Bundle as a JSON string with a presence flag, and reads it back.
 * createBundleFor encodes with the shared KotlinX serializer. getLocation returns null when the
 * flag is explicitly false, when the string is missing or blank, or when decoding fails; a
 * decoding failure is logged first, without the encoded text.
 */
package co.cyranex.cyranex.utils

import android.os.Bundle

import androidx.core.os.bundleOf

import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.extensions.getStackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class SetSelectedLocationBundleHandler : ISetSelectedLocationBundleHandler {
    override fun createBundleFor(location: Location): Bundle = bundleOf(
            "setSelectedLocationExists" to true,
            "setSelectedLocation" to KotlinXJsonSerializerProvider.get.encodeToString(location),
    )

    override fun getLocation(bundle: Bundle?): Location? {
        // getBoolean returns false for a missing key, so a non-null bundle without the flag
        // returns here. A null bundle gives null == false, which is false, so it falls through to
        // the final return.
        if (bundle?.getBoolean("setSelectedLocationExists") == false)
            return null

        bundle?.getString("setSelectedLocation")?.let { encoded ->
            val logType = JsonSerializer.LogType.EnabledHideEncodedString
            // Decoding failures are logged and then treated as "no location"
            return try {
                if (encoded.isBlank()) null
                else try {
                    KotlinXJsonSerializerProvider.get.decodeFromString<Location?>(encoded)
                } catch (e: Throwable) {
                    // logType is fixed to EnabledHideEncodedString, so the message puts an empty
                    // string where the payload would go.
                    val encodedString = when (logType) {
                        JsonSerializer.LogType.Disabled -> null
                        JsonSerializer.LogType.EnabledHideEncodedString -> ""
                        JsonSerializer.LogType.EnabledShowEncodedString -> " [$encoded]"
                    }
                    if (encodedString != null) {
                        LoggerFactory.get.error("JsonSerializer",
                                "Failed to decode string$encodedString to type [${Location::class.java}] - ${e.getStackTraceString()}")
                    }
                    // The rethrow is caught by the outer catch, which turns it into null.
                    throw e
                }
            } catch (e: Throwable) {
                null
            }
        }

        // Reached when the bundle is null or has no string under the location key.
        return null
    }
}
