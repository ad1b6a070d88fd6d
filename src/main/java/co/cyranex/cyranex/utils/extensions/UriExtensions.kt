package co.cyranex.cyranex.utils.extensions

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

import androidx.annotation.DrawableRes

import java.net.URI

/**
 * @param drawableResId A drawable from R (ex. R.drawable.your_image)
 */
fun Uri.Builder.parseForDrawableResId(resources: Resources, @DrawableRes drawableResId: Int): Uri.Builder {
    return this.scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(drawableResId))
            .appendPath(resources.getResourceTypeName(drawableResId))
            .appendPath(resources.getResourceEntryName(drawableResId))
}


/**
 * Copies this Uri with its parameters and replaces a parameter value
 *
 * @param key Parameter key to replace
 * @param newValue Parameter new value
 * @return The copied uri with the replaced parameter
 */
fun Uri.copyWithParameter(key: String, newValue: String): Uri {
    val uriBuilder = this.buildUpon()
    // The other keys are re-added in order, each with only its first value. The given key always
    // goes last and is added even if it was absent.
    uriBuilder.clearQuery()
    for (parameter in this.queryParameterNames) {
        if (parameter != key) {
            uriBuilder.appendQueryParameter(parameter, this.getQueryParameter(parameter))
        }
    }
    uriBuilder.appendQueryParameter(key, newValue)
    return uriBuilder.build()
}

private const val PARAMETERS_DELIMITER = "&"
private const val PARAMETER_KEY_VALUE_DELIMITER = "="

/**
 * Splits this URI's query to parameters as key-value
 *
 * @return Map where every parameter is its key and its value.
 */
val URI.parameters: Map<String, String>
    get() = mutableMapOf<String, String>().apply {
        // Values stay percent-encoded. A parameter without "=" becomes both key and value, and a
        // later duplicate key overwrites an earlier one.
        rawQuery?.split(PARAMETERS_DELIMITER)?.forEach { parameter ->
            this@apply[parameter.substringBefore(PARAMETER_KEY_VALUE_DELIMITER)] = parameter.substringAfter(
                PARAMETER_KEY_VALUE_DELIMITER)
        }
    }
