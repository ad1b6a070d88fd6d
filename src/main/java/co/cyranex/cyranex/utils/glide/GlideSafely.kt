/*
 * Gets a Glide RequestManager without letting failures escape: the view and fragment overloads
 * hand their context to the context overload, which logs any exception and returns null, so
 * callers must handle a null manager.
 */
package co.cyranex.cyranex.utils.glide

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import co.cyranex.core.extensions.stackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

object GlideSafely {

    fun with(view: View): RequestManager? = with(view.context)

    fun with(fragment: Fragment): RequestManager? = with(fragment.context)

    fun with(context: Context?): RequestManager? =
        try {
            // A null context, or one that fails isValidGlideContext, goes through the same catch,
            // so it is logged and yields null too.
            if (context == null || !context.isValidGlideContext())
                throw InvalidGlideContextException()
            Glide.with(context)
        } catch (e: Exception) {
            LoggerFactory.get.error(
                "GlideSafely",
                "Could not get instance of glide using context - ${e.stackTraceString}"
            )
            null
        }
}
