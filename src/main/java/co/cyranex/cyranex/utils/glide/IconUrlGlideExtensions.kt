/*
 * Turns an icon string into a Uri for Glide: if the guessed file name, cut at its first dot, names
 * a drawable in the app package, the Uri points at that drawable resource; otherwise the string is
 * parsed as a URL.
 */
package co.cyranex.cyranex.utils.glide

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil

import co.cyranex.cyranex.utils.extensions.parseForDrawableResId

private const val DELIMITER = "."
private const val DEFTYPE_DRAWABLE = "drawable"

fun String.toGlideUrl(context: Context): Uri? {
    if (isBlank()) return null
    // Strip the file extension to determine if it's a registered drawable or just a url.
    val resourceName = URLUtil.guessFileName(this, null, null)!!.substringBefore(DELIMITER)
    val resourceId: Int = context.resources.getIdentifier(
        resourceName, DEFTYPE_DRAWABLE, context.packageName
    )

    return try {
        // getIdentifier gives 0 when no drawable matches, so only positive ids take the resource
        // path.
        if (resourceId > 0) {
            Uri.Builder().parseForDrawableResId(context.resources, resourceId).build()
        } else {
            Uri.parse(this)
        }
    } catch (e: Exception) {
        Uri.parse(this)
    }
}
