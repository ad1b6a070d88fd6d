/*
 * Describes a plain context menu item with a title, an optional icon and color, and a click
 * callback. The private constructor leaves two ways to build one: create with a string resource id
 * or create with a literal string. Each way sets one title form and leaves the other null for the
 * base class to resolve.
 */
package co.cyranex.cyranex.views.styleableContextMenu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class SimpleStyleableContextMenuItem<T> private constructor(
    @StringRes titleRes: Int?,
    titleString: String?,
    @DrawableRes iconRes: Int?,
    @ColorRes colorResId: Int?,
    onItemClick: ((T) -> Boolean)
) : StyleableContextMenuItem<T>(
    titleRes, titleString, iconRes, colorResId, onItemClick
) {
    companion object {
        /**
         * The resource-id overload takes an Int, and the literal overload below takes a String.
         * Defaults leave icon and color unset.
         */
        fun <T> create(
            @StringRes textResId: Int,
            onItemClick: (T) -> Boolean,
            @DrawableRes icon: Int? = null,
            @ColorRes colorResId: Int? = null
        ) = SimpleStyleableContextMenuItem(
            titleRes = textResId,
            titleString = null,
            iconRes = icon,
            colorResId = colorResId,
            onItemClick = onItemClick
        )

        fun <T> create(
            text: String,
            onItemClick: (T) -> Boolean,
            @DrawableRes icon: Int? = null,
            @ColorRes colorResId: Int? = null
        ) = SimpleStyleableContextMenuItem(
            titleRes = null,
            titleString = text,
            iconRes = icon,
            colorResId = colorResId,
            onItemClick = onItemClick
        )
    }
}
