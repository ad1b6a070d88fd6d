/*
 * Holds a serializable ellipse: a center point, two axis lengths and a bearing.
 */
package co.cyranex.api.mobileFrontend.lightningCluster

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When serialized, the center uses the keys lat and lon, and the other fields keep their own
 * names.
 */
@Serializable
public class LightningClusterEllipse(
    @SerialName("lat") val latitude: Double,
    @SerialName("lon") val longitude: Double,
    val major: Double, // Meters
    val minor: Double, // Meters
    val bearing: Double // Degrees (eastwards from north)
)
