@file:JvmName("IconUrlGlideExtensionsKt")

package co.cyranex.cyranex.utils.glide

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import co.cyranex.cyranex.utils.extensions.parseForDrawableResId

/**
 * Checks the current url object.
 *
 * If the url is of an on device resource url, we translate it to a resource uri
 * which glide can handle directly.
 */
fun String.toGlideUrl(context: Context): Uri? {
    // A blank string gives null rather than an empty Uri.
    if (isBlank()) {
        return null
    }

    // attempt to extract a drawable resource based on the url filename
    val resourceName = URLUtil.guessFileName(this, null, null)!!.substringBefore(DELIMITER)
    // The lookup uses the name up to its first dot, so ".../rain.png" is looked up as "rain".
    // getIdentifier returns 0 when no drawable has that name, and the string is then parsed as
    // given.
    val resourceId = context.resources.getIdentifier(resourceName, DEFTYPE_DRAWABLE, context.packageName)

    return try {
        if (resourceId > 0) {
            // build a drawable resource url which glide can handle directly
            Uri.Builder().parseForDrawableResId(
                resources = context.resources,
                resourceId = resourceId
            ).build()
        } else {
            // probably a regular http url
            Uri.parse(this)
        }
    } catch (ex: Exception) {
        // Any failure while building the resource Uri falls back to parsing the original string.
        Uri.parse(this)
    }
}

private const val DEFTYPE_DRAWABLE = "drawable"
private const val DELIMITER = "."
