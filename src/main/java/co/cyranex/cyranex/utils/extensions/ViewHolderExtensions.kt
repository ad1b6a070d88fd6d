/*
 * Extension helpers that let a RecyclerView.ViewHolder read resources through its itemView, so
 * binding code can fetch strings, colors, dimensions, fonts and drawables without holding its own
 * Context. Each helper resolves against the itemView's resources or context, so results follow
 * that view's configuration. The color-by-condition helper passes the work to a View extension of
 * the same name.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

val RecyclerView.ViewHolder.context: Context
    get() = this.itemView.context

fun RecyclerView.ViewHolder.getString(@StringRes stringRes: Int) =
    this.itemView.resources.getString(stringRes)

fun RecyclerView.ViewHolder.getString(@StringRes stringRes: Int, vararg formatArgs: Any) =
    this.itemView.resources.getString(stringRes, *formatArgs)

fun RecyclerView.ViewHolder.getColor(@ColorRes colorRes: Int): Int {
    // A null theme resolves the color without applying any theme attributes.
    return ResourcesCompat.getColor(
        this.itemView.resources,
        colorRes,
        null
    )
}

fun RecyclerView.ViewHolder.getColorByCondition(
    condition: Boolean,
    @ColorRes trueColorResourceId: Int,
    @ColorRes falseColorResourceId: Int
): Int {
    return this.itemView.getColorByCondition(condition, trueColorResourceId, falseColorResourceId)
}

fun RecyclerView.ViewHolder.getDimension(@DimenRes dimensionRes: Int): Float {
    return this.itemView.resources.getDimension(dimensionRes)
}

fun RecyclerView.ViewHolder.getFont(@FontRes fontRes: Int): Typeface? {
    return ResourcesCompat.getFont(itemView.context, fontRes)
}

fun RecyclerView.ViewHolder.getDrawable(@DrawableRes drawableRes: Int): Drawable? {
    // Any exception from the lookup, such as a missing id or ResourcesCompat.ID_NULL, is swallowed
    // and returned as null, so callers must handle a null drawable.
    return try {
        ResourcesCompat.getDrawable(itemView.resources, drawableRes, null)
    } catch (exception: Exception) {
        null
    }
}
