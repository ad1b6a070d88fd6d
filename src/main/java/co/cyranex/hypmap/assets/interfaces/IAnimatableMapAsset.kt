/*
 * Describes an image map asset that is animated and also listens for viewport changes and
 * animation steps.
 */
package co.cyranex.hypmap.assets.interfaces

import android.graphics.Bitmap
import co.cyranex.hypmap.IAnimationStepListener
import co.cyranex.hypmap.IViewportChangeListener
import co.cyranex.hypmap.ViewPortBounds

interface IAnimatableMapAsset : IDisplayableImageMapAsset, IViewportChangeListener, IAnimationStepListener{
    val rotation: Float
    val durationMs: Long
    val repeatCount: Int
    val assetVisibilityBounds: ViewPortBounds?
    val initialBitmap: Bitmap

    companion object {
        /**
         * Sentinel value of repeatCount for endless repetition.
         */
        const val REPEAT_INFINITE = -1
    }
}
