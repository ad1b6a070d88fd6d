/*
 * Resolves a string resource name to its ID in the context's package, giving null instead of 0
 * when absent.
 */
package co.cyranex.core.utils

import android.content.Context

private const val DEFTYPE_STRING = "string"

object StringMapper {

    fun tryGetStringIdByKey(context: Context?, key: String): Int? {
        val resources = context?.resources
        val drawableId = if (context != null && resources != null) {
            resources.getIdentifier(key, DEFTYPE_STRING, context.packageName)
        } else {
            // No context means no package to search, so null.
            null
        }
        // getIdentifier returns 0 when no resource matches
        return if(drawableId == null || drawableId == 0) {
            null
        } else {
            drawableId
        }
    }

}
