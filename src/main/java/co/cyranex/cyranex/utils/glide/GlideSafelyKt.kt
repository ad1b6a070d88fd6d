/*
 * Reports whether a context is usable: null fails, an activity must be neither destroyed nor
 * finishing.
 */
@file:JvmName("GlideSafelyKt")

package co.cyranex.cyranex.utils.glide

import android.app.Activity
import android.content.Context

internal const val TAG = "GlideSafely"

internal fun Context?.isValidGlideContext(): Boolean {
    if (this == null) {
        return false
    }
    return if (this is Activity) !isDestroyed && !isFinishing else true
}
