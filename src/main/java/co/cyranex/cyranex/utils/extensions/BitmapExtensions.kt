/*
 * Shrinks a bitmap so that it fits the RemoteView byte limit left over after usedBytes are taken.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context
import android.graphics.Bitmap
import kotlin.math.roundToInt

fun Bitmap.scaleToRemoteViewLimit(context: Context, usedBytes: Int): Bitmap {
    val maxAllowedBitmapSize =
        context.getMaxAllowedRemoteViewBitmapByteCount() - usedBytes
    // This is the ratio of allowed bytes to current bytes, applied to each side. For example, 500
    // allowed over 1000 gives 0.5, so a 200×100 bitmap becomes 100×50.
    val finalScale =
        maxAllowedBitmapSize.toDouble() / byteCount
    val needsScaling: Boolean = finalScale < 1.0
    if (!needsScaling) return this
    val finalWidth = (width * finalScale).roundToInt()
    val finalHeight = (finalScale * height).roundToInt()
    return Bitmap.createScaledBitmap(this, finalWidth, finalHeight, true)
}
