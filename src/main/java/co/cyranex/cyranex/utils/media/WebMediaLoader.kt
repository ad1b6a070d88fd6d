/*
 * Shows a WebMedia in an ImageView, choosing how to load it from the MediaType. The two public
 * overloads differ only in where Glide's RequestManager comes from, a View or a Fragment. They
 * pass it as a lambda, so the private load asks for one only in the PNG and Vector branches.
 * Lottie media is fetched with LottieCompositionFactory and applied asynchronously. Video and GIF
 * media are not rendered; their view is hidden.
 */
package co.cyranex.cyranex.utils.media

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

private const val TAG = "WebMediaLoader"

object WebMediaLoader {
    fun load(webMedia: WebMedia, intoImageView: ImageView, context: Context, view: View) =
        load(webMedia, intoImageView, context) { GlideSafely.with(view) }

    fun load(webMedia: WebMedia, intoImageView: ImageView, context: Context, fragment: Fragment) =
        load(webMedia, intoImageView, context) { GlideSafely.with(fragment) }

    private fun load(
        webMedia: WebMedia,
        intoImageView: ImageView,
        context: Context,
        glideRequestManagerRetrieval: () -> RequestManager?
    ) {
        // Every branch sets visibility, but for Lottie this happens only later, when the
        // asynchronous load succeeds or fails.
        when (webMedia.mediaType) {
            MediaType.Video -> {
                intoImageView.hide()
            }
            MediaType.Lottie -> {
                // Only a LottieAnimationView can hold a composition, so any other ImageView is
                // hidden and the function returns.
                if (intoImageView !is LottieAnimationView) {
                    return intoImageView.hide()
                }
                LottieCompositionFactory.fromUrl(context, webMedia.mediaUrl).apply {
                    addListener {
                        intoImageView.composition = it
                        intoImageView.show()
                    }
                    addFailureListener {
                        LoggerFactory.get.error(TAG, "Failed to load Lottie from url: [${webMedia.mediaUrl}] - $it")
                        intoImageView.hide()
                    }
                }
            }
            MediaType.PNG -> {
                // show() runs whether or not GlideSafely returned a RequestManager.
                glideRequestManagerRetrieval()
                    ?.load(webMedia.mediaUrl)
                    ?.transition(DrawableTransitionOptions.withCrossFade())
                    ?.into(intoImageView)
                intoImageView.show()
            }
            MediaType.GIF -> {
                intoImageView.hide()
            }
            MediaType.Vector -> {
                // Vector URLs go through toGlideUrl(context) rather than being passed as the raw
                // string the PNG branch uses.
                glideRequestManagerRetrieval()
                    ?.load(webMedia.mediaUrl.toGlideUrl(context))
                    ?.transition(DrawableTransitionOptions.withCrossFade())
                    ?.into(intoImageView)
                intoImageView.show()
            }
        }
    }
}
