/*
 * Exposes the headline and body of a UnifiedNativeAd as title and subtitle, and unwraps its icon
 * and images to Drawables, dropping images that have none.
 */
package co.cyranex.cyranex.utils.extensions

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.formats.UnifiedNativeAd

val UnifiedNativeAd.title: String?
    get() = headline

val UnifiedNativeAd.subtitle: String?
    get() = body

val UnifiedNativeAd.drawableIcon: Drawable?
    get() = icon?.drawable

val UnifiedNativeAd.drawableImages: List<Drawable>?
    get() = images?.mapNotNull { it.drawable }
