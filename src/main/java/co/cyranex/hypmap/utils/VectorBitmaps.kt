/*
 * Turns a drawable resource into an ARGB_8888 bitmap, and from it a BitmapDescriptor for Google
 * Maps markers; both plain functions go through the Context extension.
 */
package co.cyranex.hypmap.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * Draws the drawable at its intrinsic size, at least 1 by 1 pixel.
 */
fun Context.bitmapFromVector(@DrawableRes vectorResId: Int): Bitmap {
    val drawable = requireNotNull(ContextCompat.getDrawable(this, vectorResId)) { "No drawable $vectorResId" }
    // Drawables with no intrinsic size report -1, and createBitmap throws for sizes below 1, so
    // both sides are raised to at least 1.
    val bitmap = Bitmap.createBitmap(
        drawable.intrinsicWidth.coerceAtLeast(1),
        drawable.intrinsicHeight.coerceAtLeast(1),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}

/**
 * Renamed on the JVM because this function and the extension above both compile to a static method
 * taking a Context and an int.
 */
@JvmName("bitmapFromVectorOf")
fun bitmapFromVector(context: Context, @DrawableRes vectorResId: Int): Bitmap = context.bitmapFromVector(vectorResId)

fun bitmapDescriptorFromVector(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor =
    BitmapDescriptorFactory.fromBitmap(context.bitmapFromVector(vectorResId))
