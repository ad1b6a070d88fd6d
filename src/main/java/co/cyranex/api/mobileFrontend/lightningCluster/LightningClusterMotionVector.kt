package co.cyranex.api.mobileFrontend.lightningCluster

import kotlinx.serialization.Serializable

/**
 * This bearing starts from east, unlike the ellipse bearing, which starts from north.
 */
@Serializable
public class LightningClusterMotionVector(
    /**
     * Bearing of the motion vector in degrees measured from an origin due east of the storm center.
     */
    val bearing: Double,

    /**
     * Speed in km/hr.
     */
    val speed: Double
)
