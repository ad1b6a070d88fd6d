package co.cyranex.hypmap.google

import android.graphics.Bitmap
import android.view.View

/**
 * Draws a view into a bitmap that a marker can show as its icon.
 */
interface IGoogleMapAssetViewBitmapGenerator {
    fun getFor(view: View): Bitmap
}
