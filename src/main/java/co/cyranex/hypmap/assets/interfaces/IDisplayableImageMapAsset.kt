package co.cyranex.hypmap.assets.interfaces

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/**
 * imageBitmap defaults to null, so an implementer only has to supply imageResource unless it
 * overrides the bitmap.
 */
interface IDisplayableImageMapAsset : IDisplayableMapAsset {
    /**
     * The [Bitmap] that will be displayed for the asset
     */
    val imageBitmap: Bitmap?
        get() = null
    /**
     * The drawable resource that will be displayed for the asset
     */
    @get:DrawableRes
    val imageResource: Int
}
