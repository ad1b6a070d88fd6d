/*
 * Looks up a drawable resource id by name, giving null when unresolved.
 */
package co.cyranex.cyranex.utils

import android.content.Context

internal object DrawableMapper {
    fun tryGetDrawableIdByKey(context: Context?, iconName: String): Int? {
        val res = context?.resources
        val drawableId =
            if (context != null && res != null) res.getIdentifier(
                iconName,
                "drawable",
                context.packageName
            ) else null

        return when {
            // getIdentifier returns 0 for no match; both 0 and a missing context become null.
            drawableId == null || drawableId == 0 -> null
            else -> drawableId
        }
    }
}
