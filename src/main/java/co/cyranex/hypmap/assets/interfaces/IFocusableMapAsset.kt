package co.cyranex.hypmap.assets.interfaces

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/**
 * Holds the same properties as [IDisplayableImageMapAsset] but is used to override the ability
 * to display a different Bitmap/Drawable resource when the asset is focused
 */
interface IFocusableMapAsset : IDisplayableImageMapAsset {

    /**
     * The Bitmap to display when the asset is focused
     */
    val focusedImageBitmap: Bitmap?
        get() = null

    /**
     * The Drawable resource to display when the asset is focused
     */
    @get:DrawableRes
    val focusedImageResource: Int
}
