/*
 * Helpers that set TextView text and style parts of it with spans. The substring-based helpers
 * style only the first occurrence of the target and leave the text unstyled when the target is
 * absent.
 */
package co.cyranex.cyranex.utils.extensions

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import co.cyranex.cyranex.utils.CustomTypefaceSpan
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.showOrHideByCondition

/**
 * Null becomes empty text, and the view is hidden whenever the text is blank, so "  " hides it
 * too.
 */
fun TextView.setHideableText(value: CharSequence?) {
    val valueWithDefault = value ?: ""
    text = valueWithDefault
    showOrHideByCondition(!valueWithDefault.isBlank())
}

fun TextView.setColoredText(text: String, clickableText: String, @ColorInt clickableColor: Int, clickListener: (() -> Unit)? = null) {
    val spannable = SpannableString(text)
    // Only the first match is styled: for example, text "Read terms" with clickableText "terms"
    // gives indices 5 to 10. With no match, the plain string is set and movementMethod is left as
    // it was.
    val startIndex = text.indexOf(clickableText)

    if(startIndex > -1) {
        val endIndex = startIndex + clickableText.length

        if (clickListener != null) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    clickListener()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }

            spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The color span is applied even without a listener, so the substring is then colored but
        // not clickable.
        spannable.setSpan(ForegroundColorSpan(clickableColor),
            startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod lets the ClickableSpan receive taps. The transparent highlightColor
        // removes the press highlight over the span.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    setText(spannable)
}

fun TextView.setIconAtEndOfText(iconBitmap: Bitmap) {
    // Using hashtag for the placeholder
    val spannableString = SpannableString("#")
    spannableString.setSpan(
        ImageSpan(context, iconBitmap, ImageSpan.ALIGN_BOTTOM),
        0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // TextUtils.concat keeps the existing spans. Each call appends another one-character
    // placeholder that is drawn as the icon.
    text = TextUtils.concat(text, spannableString)
}

fun TextView.setSpannableFont(fontableText: String, typeface: Typeface) {
    // Getting the text to span and changing it.
    val spannable = (text as? Spannable) ?: SpannableString(text)

    // Getting the index of the string.
    val startIndex = spannable.indexOf(fontableText)
    // An existing Spannable is changed in place, so earlier spans survive, while plain text is
    // copied into a SpannableString first. endIndex is only used when a match exists.
    val endIndex = startIndex + fontableText.length

    if(startIndex > -1) {
        // Setting the custom typeface on the text span.
        spannable.setSpan(
            CustomTypefaceSpan(typeface),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    text = spannable
}

fun TextView.setTextByCondition(condition: Boolean, trueString: String, falseString: String) {
    text = if (condition) trueString else falseString
}

fun TextView.setTextByCondition(condition: Boolean, @StringRes trueStringResourceId: Int, @StringRes falseStringResourceId: Int) {
    text = getStringByCondition(condition, trueStringResourceId, falseStringResourceId)
}

fun TextView.hideAndClear() {
    hide()
    text = ""
}
