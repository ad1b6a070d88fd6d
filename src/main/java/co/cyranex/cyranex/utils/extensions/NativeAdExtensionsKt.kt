/*
 * Thin accessors over a native ad: headline, body, icon drawable, and image drawables with missing
 * ones dropped by mapNotNull.
 */
package co.cyranex.cyranex.utils.extensions

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.nativead.NativeAd

fun NativeAd.getTitle(): String? {
  return headline
}

fun NativeAd.getSubtitle(): String? {
  return body
}

fun NativeAd.getDrawableIcon(): Drawable? {
  return icon?.drawable
}

fun NativeAd.getDrawableImages(): List<Drawable> {
  return images.mapNotNull { it.drawable }
}
