package co.cyranex.hypmap.lightning.ui

import android.content.Context
import android.graphics.Bitmap
import co.cyranex.core.models.internalBackendApi.lightningPerimeter.LightningPerimeters
import co.cyranex.hypmap.lightning.LightningPerimeterRenderer

/**
 * A model class which keeps the bitmap for the lightning perimeter and the calculated width and height
 * of the bitmap in meters.
 */
class LightningPerimeterUIModel(
    context: Context,
    lightningPerimeterMetaData: LightningPerimeters?
) {

    //region Private Fields

    private val lightningRadiusUIModels = lightningPerimeterMetaData?.metaData?.map {
        // Null perimeter data leaves this list null, and it is passed to the renderer as is.
        LightningRadiusUIModel(it)
    }

    //endregion

    //region Fields

    val bitmap = LightningPerimeterRenderer.create(context, lightningRadiusUIModels)

    /**
     * With no bitmap, both sizes fall back to 0.
     */
    val bitmapWidthInMeters = calculateBitmapWidthInMeters() ?: 0f

    val bitmapHeightInMeters = calculateBitmapHeightInMeters() ?: 0f

    //endregion

    //region Private Methods

    private fun calculateBitmapWidthInMeters(): Float? = bitmap?.run {
        val bitmapHasValidWidth = width > height
        val bitmapIsSquare = width == height

        when {
            bitmapIsSquare -> width * 10f
            bitmapHasValidWidth -> width * (height * 10f) / height
            else -> width * 10f
        }
    }

    /**
     * Uses the same scale as the width, so 150 px high gives 1500 m.
     */
    private fun calculateBitmapHeightInMeters(): Float? {
        return bitmap?.run {
            val bitmapHasValidHeight = height > width
            val bitmapIsSquare = width == height

            when {
                bitmapIsSquare -> height * 10f
                bitmapHasValidHeight -> height * (width * 10f) / width
                else -> height * 10f
            }
        }
    }

    //endregion
}
