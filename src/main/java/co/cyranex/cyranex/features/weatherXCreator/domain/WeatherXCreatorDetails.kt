/*
 * Holds one creator's profile as an immutable value with generated equality, copy and kotlinx
 * serialization support.
 */
package co.cyranex.cyranex.features.weatherXCreator.domain

import co.cyranex.core.common.WebMarkup
import co.cyranex.core.common.media.WebMedia
import kotlinx.serialization.Serializable

/**
 * The WebMedia and WebMarkup fields need serializers of their own for this class to compile.
 */
@Serializable
data class WeatherXCreatorDetails(
    val id: String,
    val image: WebMedia,
    val name: String,
    val role: String,
    val bio: String,
    val followersCount: Int,
    val locations: WebMarkup,
    val totalReports: Int,
    val reportsTitle: String,
    val isFollowing: Boolean,
)
