/*
 * Draws a drawable as a repeating pattern: the drawable is rendered once into a bitmap, and a
 * BitmapShader on a single Paint fills the bounds from that bitmap.
 */
package co.cyranex.cyranex.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Fills its bounds with the given drawable repeated (or mirrored, or clamped) at its own size,
 * instead of stretching it.
 */
class TileDrawable(drawable: Drawable, tileMode: Shader.TileMode) : Drawable() {

    /**
     * The bitmap is drawn only once, here, so later changes to the source drawable do not show.
     */
    private val paint = Paint().apply {
        shader = BitmapShader(drawable.toTileBitmap(), tileMode, tileMode)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always reported as translucent, because the tile's pixels are never checked.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * A drawable with no intrinsic size, such as a plain color, reports -1; coercing it to 1 gives
     * a 1x1 bitmap instead of an invalid size.
     */
    private fun Drawable.toTileBitmap(): Bitmap =
        toBitmap(intrinsicWidth.coerceAtLeast(1), intrinsicHeight.coerceAtLeast(1))
}
