/*
 * Holds a LightningPerimeters value and passes it to setLightningPerimeters on the given map. That
 * is the only map method this class calls.
 */
package co.cyranex.hypmap

import co.cyranex.core.models.internalBackendApi.lightningPerimeter.LightningPerimeters

class SetLightningRadiusLambda(private val lightningPerimeters: LightningPerimeters)
    : (IHYPMap) -> Unit {

    override fun invoke(hypMap: IHYPMap) {
        hypMap.setLightningPerimeters(lightningPerimeters)
    }
}
