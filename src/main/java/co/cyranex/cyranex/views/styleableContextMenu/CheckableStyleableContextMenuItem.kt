/*
 * Describes a context menu item that carries a mutable checked flag and an optional alternate text
 * for the checked state. The constructor is private, so items are built only through the two
 * create overloads. One overload takes literal strings and the other takes string resource ids,
 * and each leaves the other form's title fields null. Icon and color stay optional in both.
 */
package co.cyranex.cyranex.views.styleableContextMenu

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class CheckableStyleableContextMenuItem<T> private constructor(
    var isChecked: Boolean,
    @StringRes titleRes: Int?,
    @StringRes val checkedTextResId: Int?,
    titleString: String?,
    val checkedTextString: String?,
    @DrawableRes iconRes: Int?,
    @ColorRes colorResId: Int?,
    onItemClick: ((T) -> Boolean)
) : StyleableContextMenuItem<T>(titleRes, titleString, iconRes, colorResId, onItemClick) {

    companion object {
        /**
         * Overload resolution chooses between this and the next factory by the type of the text
         * argument, String here and Int there.
         */
        fun <T> create(
            isChecked: Boolean,
            text: String,
            checkedText: String?,
            onItemClick: (T) -> Boolean,
            @DrawableRes icon: Int? = null,
            @ColorRes colorResId: Int? = null
        ) =
            CheckableStyleableContextMenuItem(
                isChecked = isChecked, titleRes = null,
                checkedTextResId = null, titleString = text,
                checkedTextString = checkedText, iconRes = icon,
                colorResId = colorResId, onItemClick = onItemClick
            )

        /**
         * The checked text resource may be null, for items with no alternate wording.
         */
        fun <T> create(
            isChecked: Boolean,
            @StringRes textResId: Int,
            @StringRes checkedTextResId: Int?,
            onItemClick: (T) -> Boolean,
            @DrawableRes icon: Int? = null,
            @ColorRes colorResId: Int? = null
        ) =
            CheckableStyleableContextMenuItem(
                isChecked = isChecked, titleRes = textResId,
                checkedTextResId = checkedTextResId, titleString = null,
                checkedTextString = null, iconRes = icon,
                colorResId = colorResId, onItemClick = onItemClick
            )
    }
}
