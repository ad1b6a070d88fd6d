/*
 * Loads an in-app message's media into an ImageView with Glide, or hides the view when the media
 * is not a still image. The two public overloads differ only in where the Glide RequestManager
 * comes from, a View or a Fragment, and both pass that choice to the private loader as a lambda.
 * PNG URLs are loaded unchanged, Vector URLs are first converted with toGlideUrl, and every other
 * type, including null, hides the image.
 */
package co.cyranex.cyranex.services.inAppMessaging.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.core.common.media.MediaType
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import com.bumptech.glide.RequestManager

object InAppMessagingMedia {
    fun load(
        mediaUrl: String?,
        mediaType: MediaType?,
        intoImageView: ImageView,
        context: Context,
        view: View,
    ) {
        load(mediaUrl, mediaType, intoImageView, context) {
            GlideSafely.with(view)
        }
    }

    fun load(
        mediaUrl: String?,
        mediaType: MediaType?,
        intoImageView: ImageView,
        context: Context,
        fragment: Fragment,
    ) {
        load(mediaUrl, mediaType, intoImageView, context) {
            GlideSafely.with(fragment)
        }
    }

    private fun load(
        mediaUrl: String?,
        mediaType: MediaType?,
        intoImageView: ImageView,
        context: Context,
        glideRequestManagerRetrieval: () -> RequestManager?
    ) {
        when (mediaType) {
            MediaType.PNG -> {
                glideRequestManagerRetrieval()?.load(mediaUrl)?.into(intoImageView)
                intoImageView.show()
            }
            MediaType.Vector -> {
                glideRequestManagerRetrieval()?.load(mediaUrl?.toGlideUrl(context))?.into(intoImageView)
                intoImageView.show()
            }
            MediaType.Lottie -> {
                intoImageView.hide()
            }
            MediaType.Video -> {
                intoImageView.hide()
            }
            MediaType.GIF -> {
                intoImageView.hide()
            }
            null -> {
                intoImageView.hide()
            }
        }
    }
}
