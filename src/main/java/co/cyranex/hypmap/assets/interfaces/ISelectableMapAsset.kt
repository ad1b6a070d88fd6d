package co.cyranex.hypmap.assets.interfaces

import android.graphics.Bitmap
import androidx.annotation.DrawableRes

/**
 * Interface that represents an [IDisplayableMapAsset] that can be selected by the user
 */
interface ISelectableMapAsset : IDisplayableMapAsset {
    /**
     * The Bitmap to display when the asset is selected
     */
    val selectedImageBitmap: Bitmap?
        get() = null
    /**
     * The drawable resource to display when the asset is selected
     */
    @get:DrawableRes
    val selectedImageResource: Int
}
