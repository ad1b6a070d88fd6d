/*
 * Shows a WebMedia item in a view, choosing how to load it from its media type. PNG and Vector go
 * through Glide into an ImageView, Lottie goes through LottieCompositionFactory into a
 * LottieAnimationView, and any other type hides the view. The public overloads differ only in
 * where the Glide RequestManager comes from (a View, Fragment or Context), and each passes that
 * choice as a lambda to a private worker. The suspending variant turns a callback-based Glide
 * bitmap load into a single coroutine result, with a per-call AtomicBoolean guarding the resume.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.utils.extensions.modifyIf
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.core.common.media.MediaType
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

object WebMediaLoader {
    fun load(
        webMedia: WebMedia,
        intoImageView: ImageView,
        context: Context,
        view: View,
        shouldCircleCrop: Boolean = false
    ) {
        // The RequestManager is fetched lazily through the lambda, so the Lottie and unsupported
        // branches never touch Glide.
        load(
            webMedia = webMedia,
            intoImageView = intoImageView,
            context = context,
            shouldCircleCrop = shouldCircleCrop,
            glideRequestManagerRetrieval = { GlideSafely.with(view) }
        )
    }

    fun load(
        webMedia: WebMedia,
        intoImageView: ImageView,
        context: Context,
        fragment: Fragment,
        shouldCircleCrop: Boolean = false
    ) {
        // Same as the View overload, except the Glide request is scoped to the fragment.
        load(
            webMedia = webMedia,
            intoImageView = intoImageView,
            context = context,
            shouldCircleCrop = shouldCircleCrop,
            glideRequestManagerRetrieval = { GlideSafely.with(fragment) }
        )
    }

    suspend fun loadAsBitmapSuspending(
        webMedia: WebMedia,
        width: Int,
        height: Int,
        context: Context,
        shouldCircleCrop: Boolean = false
    ): Bitmap? {
        // The request is scoped to the Context; the result is null for any type other than PNG.
        return loadAsBitmapSuspending(
            webMedia = webMedia,
            width = width,
            height = height,
            context = context,
            shouldCircleCrop = shouldCircleCrop,
            glideRequestManagerRetrieval = { GlideSafely.with(context) }
        )
    }

    private suspend fun loadAsBitmapSuspending(
        webMedia: WebMedia,
        width: Int,
        height: Int,
        context: Context,
        shouldCircleCrop: Boolean,
        glideRequestManagerRetrieval: () -> RequestManager?
    ): Bitmap? {
        return when (webMedia.mediaType) {
            MediaType.PNG -> {
                // A null manager returns null at once, without suspending.
                val glideRequestManager = glideRequestManagerRetrieval() ?: return null
                // Suspends until one of the target callbacks fires; the flag is created per call,
                // so concurrent loads never share resume state.
                suspendCancellableCoroutine { continuation ->
                    val hasResumed = AtomicBoolean(false)
                    glideRequestManager.asBitmap()
                        .load(webMedia.mediaUrl)
                        .modifyIf(shouldCircleCrop) {
                            it.optionalTransform(CircleCrop())
                        }.into(object : CustomTarget<Bitmap>(width, height) {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: Transition<in Bitmap>?
                            ) {
                                resumeOnce(hasResumed, continuation, resource)
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                resumeOnce(hasResumed, continuation, null)
                            }

                            // A clear before any result resumes with null so the caller is not
                            // left suspended; a clear after onResourceReady is ignored by the
                            // flag.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                resumeOnce(hasResumed, continuation, null)
                            }
                        })
                }
            }
            else -> {
                // Other types are not supported
                null
            }
        }
    }

    // Glide may report more than one outcome; the continuation must be resumed only once.
    private fun resumeOnce(
        hasResumed: AtomicBoolean,
        continuation: CancellableContinuation<Bitmap?>,
        bitmap: Bitmap?,
    ) {
        // compareAndSet flips false to true for exactly one caller. Example: onResourceReady
        // resumes with the bitmap, then a later onLoadCleared sees true and does nothing, so
        // resume is never called twice.
        if (hasResumed.compareAndSet(false, true)) {
            continuation.resume(bitmap)
        }
    }

    private fun load(
        webMedia: WebMedia,
        intoImageView: ImageView,
        context: Context,
        shouldCircleCrop: Boolean,
        glideRequestManagerRetrieval: () -> RequestManager?
    ) {
        when (webMedia.mediaType) {
            MediaType.PNG -> {
                // A null manager skips the request chain through the safe calls, but the view is
                // still made visible below.
                val glideRequestManager = glideRequestManagerRetrieval()
                glideRequestManager
                    ?.load(webMedia.mediaUrl)
                    ?.transition(withCrossFade())
                    ?.modifyIf(shouldCircleCrop) {
                        it.optionalTransform(CircleCrop())
                    }
                    ?.into(intoImageView)
                // Visibility is set right after the request is queued, before Glide delivers the
                // image, so the view shows while loading.
                intoImageView.show()
            }
            MediaType.Vector -> {
                val glideRequestManager = glideRequestManagerRetrieval()
                glideRequestManager
                    ?.load(webMedia.mediaUrl.toGlideUrl(context))
                    ?.transition(withCrossFade())
                    ?.modifyIf(shouldCircleCrop) {
                        it.optionalTransform(CircleCrop())
                    }
                    ?.into(intoImageView)
                intoImageView.show()
            }
            MediaType.Lottie -> {
                // A Lottie composition can only be set on a LottieAnimationView; any other
                // ImageView is hidden instead.
                if (intoImageView is LottieAnimationView) {
                    LottieCompositionFactory.fromUrl(context, webMedia.mediaUrl)
                        .addListener {
                            // The view is shown only once the composition has loaded, unlike the
                            // Glide branches.
                            intoImageView.setComposition(it)
                            intoImageView.show()
                        }
                        .addFailureListener {
                            // The failure is logged with the URL and the error, and the view is
                            // hidden so no empty animation area remains.
                            LoggerFactory.get.error(
                                "WebMediaLoader",
                                "Failed to load Lottie from url: [${webMedia.mediaUrl}] - $it"
                            )
                            intoImageView.hide()
                        }
                }
                else {
                    intoImageView.hide()
                }
            }
            else -> {
                // Other types are not supported
                intoImageView.hide()
            }
        }
    }
}
