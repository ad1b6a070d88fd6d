/*
 * Serializable activity label whose fields all default to empty strings.
 */
package co.cyranex.cyranex.services.activities.domain

import kotlinx.serialization.Serializable

@Serializable
class ActivityLabel(
    val id: String = "",
    val name: String = "",
    val iconUrl: String = "",
)
