package co.cyranex.cyranex.services.user.data

import kotlinx.serialization.Serializable

/**
 * Whether the user's precipitation alerts tell when precipitation starts and when it stops; a
 * missing flag counts as off.
 */
@Serializable
data class UserPrecipitationSettings(
    val starts: Boolean? = null,
    val stops: Boolean? = null,
)
