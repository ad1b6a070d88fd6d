/*
 * Resource helpers: isResource reports false when the lookup throws NotFoundException, and
 * getDeviceOrientation reads the system configuration rather than an activity's.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import android.content.res.Resources

import androidx.annotation.AnyRes

fun isResource(context: Context, @AnyRes resId: Int) = try {
    context.resources?.getResourceName(resId) != null
} catch (e: Resources.NotFoundException) {
    false
}

fun getDeviceOrientation(): Int = Resources.getSystem().configuration.orientation
