/*
 * Exposes a NativeAd's headline and body as title and subtitle, and its icon and images as
 * drawables.
 */
package co.cyranex.cyranex.utils.extensions

import android.graphics.drawable.Drawable

import com.google.android.gms.ads.nativead.NativeAd

val NativeAd.title : String? get() = this.headline

val NativeAd.subtitle : String? get() = this.body

val NativeAd.drawableIcon : Drawable? get() = this.icon?.drawable

/**
 * Images without a drawable are dropped.
 */
val NativeAd.drawableImages
    get() = this.images.mapNotNull { it.drawable }
