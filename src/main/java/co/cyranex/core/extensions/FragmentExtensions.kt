/*
 * Fragment helpers for showing and hiding the soft keyboard on the host activity's focused view,
 * and for choosing one of two string, drawable or font resources by a flag. The keyboard calls do
 * nothing when there is no activity or focused view.
 */
package co.cyranex.core.extensions

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.inputmethod.InputMethodManager
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    activity?.let {
        // Any exception from the service lookup or the cast is swallowed, so a keyboard call never
        // crashes the caller.
        try {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            it.currentFocus?.let { view ->
                imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        } catch (exception: Exception) {
            // Failing to hide the keyboard is ignored
        }
    }
}

fun Fragment.showKeyboard() {
    activity?.let {
        try {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            it.currentFocus?.let { view ->
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        } catch (exception: Exception) {
            // Failing to show the keyboard is ignored
        }
    }
}

/**
 * getString needs an attached fragment, so this throws when the fragment is detached.
 */
fun Fragment.getStringByCondition(condition: Boolean, trueStringResourceId: Int, falseStringResourceId: Int): String =
    getString(if (condition) trueStringResourceId else falseStringResourceId)

/**
 * Reading resources also requires an attached fragment; a null theme means theme attributes in the
 * drawable are not resolved.
 */
fun Fragment.getDrawableByCondition(condition: Boolean, trueDrawableResourceId: Int, falseDrawableResourceId: Int): Drawable? =
    ResourcesCompat.getDrawable(resources, if (condition) trueDrawableResourceId else falseDrawableResourceId, null)

/**
 * Returns null rather than throwing when the fragment has no context.
 */
fun Fragment.getFontByCondition(condition: Boolean, trueFontResourceId: Int, falseFontResourceId: Int): Typeface? =
    context?.let { ResourcesCompat.getFont(it, if (condition) trueFontResourceId else falseFontResourceId) }
