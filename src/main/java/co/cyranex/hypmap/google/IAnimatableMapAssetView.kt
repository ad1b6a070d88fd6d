package co.cyranex.hypmap.google

/**
 * A marker view whose icon and rotation change while its animation plays.
 */
interface IAnimatableMapAssetView : IGoogleMapAssetView {
    val isAutoAnimate: Boolean
    fun startAnimation()
    fun stopAnimation()
    fun setRotation(newRotation: Float)
}
