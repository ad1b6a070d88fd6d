/*
 * Serializable activity with an id and its points; neither has a default, so decoding fails if
 * either is missing.
 */
package co.cyranex.cyranex.services.weather.data.activities

import kotlinx.serialization.Serializable

@Serializable
class HYPActivity(
    val id: String,
    val points: Array<HYPActivityPoint>
)
