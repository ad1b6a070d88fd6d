/*
 * Wraps an HTML string so it can be serialized and parceled. On first access, it converts the
 * string into styled text in compact mode, with CSS colors honored.
 */
package co.cyranex.core.common

import android.os.Parcelable
import android.text.Spanned
import androidx.core.text.HtmlCompat
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
class WebMarkup(val value: String) : Parcelable {
    /**
     * Kept out of the parcel. After unparceling, it is rebuilt from value on first access.
     */
    @IgnoredOnParcel
    val displayableStyledText: Spanned by lazy {
        HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_COMPACT or HtmlCompat.FROM_HTML_OPTION_USE_CSS_COLORS)
    }
}
