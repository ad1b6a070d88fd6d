/*
 * Wraps a string in a SpannableString with one strikethrough span running from index 0 to its full
 * length.
 */
package co.cyranex.cyranex.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan

object SpannableStrikeThrough {

    fun create(text: String): SpannableString {
        return SpannableString(text).apply {
            setSpan(StrikethroughSpan(), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
    }
}
