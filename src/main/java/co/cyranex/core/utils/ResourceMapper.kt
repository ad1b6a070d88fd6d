/*
 * Resolves a text key to an Android resource id of one kind by calling Resources.getIdentifier in
 * the context's own package. Four public wrappers each fix the resource type and hand off to one
 * private lookup, which returns null when there is no context or no match.
 */
package co.cyranex.core.utils

import android.content.Context
import co.cyranex.core.extensions.removeWhiteSpaces

object ResourceMapper {
    private const val PERIOD = "."
    private const val SLASH = "/"

    enum class ResourceType {
        Id,
        String,
        Drawable,
        Color;

        /**
         * Gives the defType string that getIdentifier expects for each constant.
         */
        val defType: kotlin.String by lazy {
            when (this) {
                Id -> "id"
                String -> "string"
                Drawable -> "drawable"
                Color -> "color"
            }
        }
    }

    fun tryGetIdByKey(
        context: Context?,
        key: String
    ) = tryGetResourceIdByKey(context, key, ResourceType.Id)

    fun tryGetStringIdByKey(
        context: Context?,
        key: String
    ) = tryGetResourceIdByKey(context, key, ResourceType.String)

    fun tryGetDrawableIdByKey(
        context: Context?,
        key: String
    ) = tryGetResourceIdByKey(context, key, ResourceType.Drawable)

    fun tryGetColorIdByKey(
        context: Context?,
        key: String
    ) = tryGetResourceIdByKey(context, key, ResourceType.Color)

    private fun tryGetResourceIdByKey(
        context: Context?,
        key: String,
        resourceType: ResourceType
    ): Int? {

        val resources = context?.resources
        val resourceId = if (context != null && resources != null) {
            // Whitespace is stripped and each slash becomes a period, so a key "group/id" is
            // looked up as "group.id".
            resources.getIdentifier(
                /**
                 * The key passed should be in the format of:
                 * "group/id"
                 */
                key.removeWhiteSpaces().replace(SLASH, PERIOD),
                resourceType.defType,
                context.packageName
            )
        } else {
            null
        }

        // getIdentifier returns 0 when nothing matches, so zero becomes null, just like a missing
        // context.
        return if (resourceId != null && resourceId != 0) {
            resourceId
        } else {
            null
        }
    }
}
