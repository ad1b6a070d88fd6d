package co.cyranex.api.mobileFrontend.lightningCluster

import kotlinx.serialization.Serializable

/**
 * A long-lasting area of heightened lightning activity with a defined motion vector and growth rate.
 *
 * @property ellipse An ellipse approximating the area of cloud-to-cloud (CC) and cloud-to-ground (CG) lightning.
 * @property growthRate Growth rate in X^2 / hr at the present location. You can use the sign and value of the growth rate to determine if the strike cluster is intensifying and its potential severity.
 */
@Serializable
public class LightningClusterItem(
    val ellipse: LightningClusterEllipse,
    val motionVector: LightningClusterMotionVector,
    val growthRate: Double
)
