/*
 * Maps content-type strings from the API to enum values, falling back to Nothing for any string no
 * entry matches.
 */
package co.cyranex.cyranex.services.inAppMessaging.domain

import co.cyranex.cyranex.utils.serialization.InAppMessageContentTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = InAppMessageContentTypeSerializer::class)
enum class InAppMessageContentType(val apiName: String) {
    Marketing("Marketing"),
    Nothing("");

    companion object {
        private val DEFAULT = Nothing

        fun fromApiName(apiName: String): InAppMessageContentType {
            // Linear scan of values(); for example "Promo" matches no apiName, so DEFAULT is
            // returned instead of throwing.
            return values().firstOrNull { it.apiName == apiName } ?: DEFAULT
        }
    }
}
