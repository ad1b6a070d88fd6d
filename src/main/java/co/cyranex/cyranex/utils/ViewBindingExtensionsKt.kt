/*
 * Extensions that resolve colors, strings and the Context through a binding's root view, so
 * callers need no separate Context.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

/**
 * ContextCompat returns the resolved ARGB color, using the root context's theme where the platform
 * supports it.
 */
fun ViewBinding.getColor(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(root.context, colorRes)
}

fun ViewBinding.getString(@StringRes stringRes: Int): String {
    return root.resources.getString(stringRes)
}

fun ViewBinding.getString(@StringRes stringRes: Int, vararg formatArgs: Any): String {
    return root.resources.getString(stringRes, *formatArgs)
}

val ViewBinding.context: Context
    get() = root.context
