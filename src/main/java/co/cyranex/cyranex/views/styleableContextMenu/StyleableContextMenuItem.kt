/*
 * Models one entry of a styleable context menu: its text comes from a string resource id or a
 * plain string, and it carries an optional icon and colour plus a click callback that receives the
 * menu's type value. It comes in two variants, a simple item and a checkable item. The checkable
 * item keeps its unchecked text in the shared fields and its checked text in its own fields, and
 * resolveTitle picks between them from isChecked.
 */
package co.cyranex.cyranex.views.styleableContextMenu

import android.content.Context

sealed class StyleableContextMenuItem<T>(
    val textResId: Int? = null,
    val textString: String? = null,
    val iconRes: Int?,
    val colorResId: Int? = null,
    val onItemClick: (contextMenuType: T) -> Boolean
) {
    /**
     * The shared colorResId receives checkedColorRes, and the unchecked text fills the shared
     * textResId and textString fields.
     */
    class CheckableStyleableContextMenuItem<T>(
        iconRes: Int? = null,
        checkedColorRes: Int? = null,
        uncheckedTextResId: Int? = null,
        uncheckedTextString: String? = null,
        checkedTextResId: Int? = null,
        checkedTextString: String? = null,
        val isChecked: Boolean,
        onItemClick: (contextMenuType: T) -> Boolean
    ) : StyleableContextMenuItem<T>(
        iconRes = iconRes,
        colorResId = checkedColorRes,
        textResId = uncheckedTextResId,
        textString = uncheckedTextString,
        onItemClick = onItemClick
    ) {
        val checkedTextResId = checkedTextResId
        val checkedTextString = checkedTextString
    }

    class SimpleStyleableContextMenuItem<T>(
        textResId: Int? = null,
        textString: String? = null,
        iconRes: Int?,
        colorResId: Int? = null,
        onItemClick: (contextMenuType: T) -> Boolean
    ) : StyleableContextMenuItem<T>(
        textResId = textResId,
        textString = textString,
        iconRes = iconRes,
        colorResId = colorResId,
        onItemClick = onItemClick
    )

    fun resolveTitle(context: Context): CharSequence {
        (this as? CheckableStyleableContextMenuItem<T>)?.let { checkableItem ->
            if (checkableItem.isChecked) {
                // A checked item never falls back to its unchecked text: with both checked fields
                // null it returns "". As with the unchecked text, a resource id takes precedence
                // over a plain string.
                return checkableItem.checkedTextResId?.let(context::getString)
                    ?: checkableItem.checkedTextString
                    ?: ""
            }
        }
        return this.textResId?.let(context::getString)
            ?: this.textString
            ?: ""
    }

}
