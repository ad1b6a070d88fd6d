/*
 * Extensions for image views: clipping to a single rounded corner, tinting, loading web media with
 * a fallback, and hiding with the drawable cleared.
 */
package co.cyranex.cyranex.views.extensions

import android.content.res.ColorStateList
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.extensions.hide
import kotlin.math.roundToInt

fun ImageView.setBottomStartCorner(radius: Float, isLayoutRtl: Boolean) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) return

            val width = view.width
            val height = view.height

            // The rect is pushed past the other edges so that only the bottom-start corner stays rounded
            if (isLayoutRtl) {
                // In RTL the rect extends left and up by the radius, so only the bottom-right
                // corner, the start side in RTL, keeps its curve; with radius 8 on a 100 by 50
                // view it spans -8,-8 to 100,50.
                outline.setRoundRect(
                    0 - radius.roundToInt(),
                    0 - radius.roundToInt(),
                    width,
                    height,
                    radius.roundToInt().toFloat()
                )
            } else {
                outline.setRoundRect(
                    0,
                    0 - radius.roundToInt(),
                    width + radius.roundToInt(),
                    height,
                    radius
                )
            }
            // Alpha 0 keeps the outline from casting a shadow, so it serves only for clipping.
            outline.alpha = 0f
        }
    }
    clipToOutline = true
}

fun ImageView.setImageTint(color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}

fun ImageView.setWebMedia(
    webMedia: WebMedia?,
    shouldCircleCrop: Boolean = false,
    @ColorRes tintColorResource: Int? = null,
    @DrawableRes fallbackImageResource: Int? = null,
    @ColorRes fallbackTintColorResource: Int? = null
) {
    // A null media or a blank URL skips loading; the fallback tint is applied only when a fallback
    // image is also given.
    if (webMedia == null || webMedia.mediaUrl.isBlank()) {
        if (fallbackImageResource != null) {
            setImageResource(fallbackImageResource)
            if (fallbackTintColorResource != null) {
                setImageTint(getColor(fallbackTintColorResource))
            }
        }
        return
    }

    WebMediaLoader.load(
        webMedia = webMedia,
        intoImageView = this,
        context = this.context,
        view = this,
        shouldCircleCrop = shouldCircleCrop
    )

    // The tint is set or cleared after every load, so a tint from an earlier call does not carry
    // over.
    tintColorResource?.let {
        setImageTint(getColor(it))
    } ?: run {
        imageTintList = null
    }
}

fun ImageView.hideAndClear() {
    hide()
    setImageDrawable(null)
}
