/*
 * Per animation tick, gets the current bitmap and rotation with progress and a converter, and
 * returns a step or null.
 */
package co.cyranex.hypmap

import android.graphics.Bitmap

interface IAnimationStepListener {
    fun onAnimationStep(
        currentAnimationStep: AnimationStep,
        animationProgress: Float,
        mapCoordinateScreenConverter: IMapCoordinateScreenConverter
    ): AnimationStep?

    data class AnimationStep(
        val bitmap: Bitmap,
        val rotation: Float
    )
}
