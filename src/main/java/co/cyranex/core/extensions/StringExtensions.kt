package co.cyranex.core.extensions

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import com.google.gson.internal.bind.util.ISO8601Utils
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max

private const val SPACE = " "

/**
 * Uses the device locale, so text fields such as month names must match it. An unparseable string
 * throws ParseException.
 */
fun String.dateStringToDate(dateFormat: String): Date =
    SimpleDateFormat(dateFormat, Locale.getDefault()).parse(this)

fun String.dateStringToISO8601Date(): Date =
    ISO8601Utils.parse(this, ParsePosition(0))

fun String?.isDateStringInFormat(dateFormat: String): Boolean =
    tryGetDateStringInFormat(dateFormat) != null

fun String?.tryGetDateStringInFormat(dateFormat: String): Date? {
    val df = SimpleDateFormat(
        dateFormat,
        Locale.ENGLISH
    )
    var date: Date? = null
    return try {
        date = df.parse(this)
        // Parsing accepts more than the pattern, so the string is formatted back and compared.
        // With "yyyy-MM-dd", "2020-3-1" parses but formats to "2020-03-01", so it returns null.
        return if (this@tryGetDateStringInFormat == df.format(date)) {
            date
        } else {
            null
        }
    } catch (ex: Exception) {
        // Reached when parsing throws, including on a null receiver, so date is still null here.
        date
    }
}

/**
 * Apply this method to some string that corresponds to a date in format "yyyy-MM-dd", e.g "2020-03-01".
 * The output will be a Date instance that represents this date, but in the middle of the day (12:00).
 * If the input string is in another format (including ISO8601 dates) the conversion to date will only take
 * place but the output date will not be considered in the middle of the day.
 * If the input string is not a valid date representation, the output value will be null.
 */
fun String?.dateIn_yyyy_MM_dd_toMiddleOfDayDate(): Date? {
    return this?.let {
        try {
            return this.dateStringToISO8601Date().apply {
                // Only an exact "yyyy-MM-dd" string, checked with the English round trip, gets its
                // time set to noon.
                if (this@dateIn_yyyy_MM_dd_toMiddleOfDayDate.isDateStringInFormat("yyyy-MM-dd")) {
                    // Date.setHours uses the default time zone, so this is local noon.
                    hours = 12
                }
            }
        } catch (exception: Exception) {
            // Covers strings that ISO8601Utils cannot parse.
            null
        }
    }
}

fun String.toSpannableSuperscriptString(resizeProportion: Float): SpannableString {
    return SpannableString(this).apply {
        setSpan(SuperscriptSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(
            RelativeSizeSpan(resizeProportion),
            0,
            length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun String.removeWhiteSpaces(): String {
    // Only U+0020 is removed. Tabs and line breaks stay.
    return replace(SPACE, "")
}

fun String?.tryParseColor(): Int? = try {
    // Unknown color strings and a null receiver throw, and both map to null.
    Color.parseColor(this)
} catch (e: Exception) {
    null
}

fun String?.tryParseColorOrDefault(@ColorInt defaultColor: Int): Int = tryParseColor() ?: defaultColor

/*
 * Returns URL Decoded string. Returns null value in case of error
 */
fun String?.urlDecode(charset: Charset = Charsets.UTF_8): String? {
    return try {
        this?.let {
            // Malformed percent escapes throw IllegalArgumentException, which becomes null. A null
            // receiver returns null without calling the decoder.
            URLDecoder.decode(this, charset.name())
        }
    } catch (ex: Exception) {
        null
    }
}

/**
 * Returns URL Encoded string. Returns null value in case of error
 */
fun String?.urlEncode(charset: Charset = Charsets.UTF_8): String? {
    return try {
        this?.let {
            URLEncoder.encode(this, charset.name())
        }
    } catch (ex: Exception) {
        null
    }
}

/**
 * Measures the width of a text view with the given text size and font, without wrapping.
 *
 * @param context A Context instance.
 * @param textSizePx The desired text size in pixels.
 * @param fontId The desired font.
 *
 * @return The width of the text once it is measured with the given settings
 */
fun String.measureWidthPx(context: Context, textSizePx: Float, @FontRes fontId: Int): Int {
    val measuringTextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        typeface = ResourcesCompat.getFont(context, fontId)
        text = this@measureWidthPx

        // Both specs are UNSPECIFIED with size 0, so the width is not bounded and the text does
        // not wrap.
        measure(0, 0)
    }
    return measuringTextView.measuredWidth
}

/**
 * Measures the widths of a list of strings with the given text size and font, without wrapping.
 * The different widths are measured with each string but in the same text view instance. This is faster
 * than using [measureWidthPx] for each string.
 *
 * @param context A Context instance.
 * @param textSizePx The desired text size in pixels.
 * @param fontId The desired font.
 *
 * @return The measured widths of this list of string in a different list with the same order.
 */
fun List<String>.measureWidthsPx(context: Context, textSizePx: Float, @FontRes fontId: Int): List<Int> {
    val measuringTextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        typeface = ResourcesCompat.getFont(context, fontId)
    }
    // One view is reused for every string, so the widths keep the list's order.
    return map {
        measuringTextView.text = it
        measuringTextView.measure(0, 0)
        measuringTextView.measuredWidth
    }
}

/**
 * Measures the widths of a list of strings with the given text size and font, and returns the maximum one.
 * The different widths are measured with each string but in the same text view instance. This is faster
 * than using [measureWidthPx] for each string.
 *
 * @param context A Context instance.
 * @param textSizePx The desired text size in pixels.
 * @param fontId The desired font.
 *
 * @return The highest width obtained among all the measured widths in this list of strings.
 */
fun List<String>.measureMaxWidthPx(context: Context, textSizePx: Float, @FontRes fontId: Int): Int {
    val measuringTextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        typeface = ResourcesCompat.getFont(context, fontId)
    }
    // An empty list gives 0.
    return fold(0) { maxWidth, it ->
        measuringTextView.text = it
        measuringTextView.measure(0, 0)
        max(maxWidth, measuringTextView.measuredWidth)
    }
}
