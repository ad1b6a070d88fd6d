package co.cyranex.cyranex.views.extensions

import android.app.Activity
import android.view.View

import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

import com.google.android.material.snackbar.Snackbar

private const val TAG = "SnackbarUtils"

object SnackbarUtils
{
    /**
     * Show a snackbar message on the given [View] with the message of the given [resId].
     *
     * @param view The [View] to attach the snackbar to.
     * @param resId The message resource ID.
     * @param duration The message duration.
     * @param callerId Identifies the caller in the failure log.
     * @param animationMode The animation mode - [BaseTransientBottomBar.ANIMATION_MODE_FADE] or [BaseTransientBottomBar.ANIMATION_MODE_SLIDE].
     * @param textColor The text color of the snackbar message.
     * @param backgroundTint The snackbar background color.
     */
    fun showSnackbar(view: View?, resId: Int, duration: Int, callerId: String, animationMode: Int? = null,
                     textColor: Int? = null, backgroundTint: Int? = null)
    {
        // A null view shows nothing; otherwise the resource is resolved to text and passed to the
        // String overload.
        view?.let {
            showSnackbar(view, view.getString(resId), duration, callerId, animationMode, textColor,
                         backgroundTint)
        }
    }

    /**
     * Show a snackbar message on the given [View] with the given [message].
     *
     * @param view The [View] to attach the snackbar to.
     * @param message The text of the snackbar.
     * @param duration The message duration.
     * @param callerId Identifies the caller in the failure log.
     * @param animationMode The animation mode - [BaseTransientBottomBar.ANIMATION_MODE_FADE] or [BaseTransientBottomBar.ANIMATION_MODE_SLIDE].
     * @param textColor The text color of the snackbar message.
     * @param backgroundTint The snackbar background color.
     */
    fun showSnackbar(
            view: View?, message: String, duration: Int, callerId: String, animationMode: Int? = null,
            textColor: Int? = null, backgroundTint: Int? = null
    )
    {
        view?.let {
            try
            {
                // A view with no parent is skipped, so no snackbar is made for it.
                if (view.parent != null)
                {
                    val snackbar = Snackbar.make(view, message, duration)
                    animationMode?.let {
                        snackbar.setAnimationMode(it)
                    }
                    textColor?.let {
                        // textColor and backgroundTint are color resource IDs, resolved through
                        // the view before being applied.
                        snackbar.setTextColor(view.getColor(textColor))
                    }
                    backgroundTint?.let {
                        snackbar.setBackgroundTint(view.getColor(backgroundTint))
                    }
                    snackbar.show()
                }
            } catch (exception: Exception)
            {
                // Only callerId is logged here; the exception is not part of the message.
                LoggerFactory.get.warning(
                        TAG,
                        "Failed to make and show snackbar message for caller [$callerId]"
                )
            }
        }
    }

    // Shows the snackbar on the activity's content view with default animation and colors.
    fun showSnackbar(hostActivity: Activity?, resId: Int, duration: Int, callerId: String)
    {
        hostActivity?.let {
            try
            {
                hostActivity.window?.decorView?.run {
                    // With no window or content view nothing is shown.
                    findViewById<View>(android.R.id.content)?.let {
                        val snackbar = Snackbar.make(it, resId, duration)
                        snackbar.show()
                    }
                }
            } catch (exception: Exception)
            {
                LoggerFactory.get.warning(
                        TAG,
                        "Failed to make and show snackbar message for caller [$callerId]"
                )
            }
        }
    }
}
