/*
 * Turns an ActivityState's colorHex into an Android color int. Each public variant supplies a
 * different fallback resource color to one shared private parser, which returns that fallback
 * whenever the hex is missing or unparsable.
 */
@file:JvmName("ActivityStateKt")

package co.cyranex.cyranex.services.activities.domain

import android.content.res.Resources
import android.graphics.Color
import androidx.core.content.res.ResourcesCompat
import co.cyranex.cyranex.R

fun ActivityState?.getStateColor(resources: Resources) : Int {
    val defaultStateColor =
        ResourcesCompat.getColor(resources,
            R.color.colorSmallActivityTimelineDefault, null)
    // A null state never reaches parsing and always yields the timeline default.
    return if (this == null) {
        defaultStateColor
    } else {
        getStateColor(defaultStateColor)
    }
}

fun ActivityState.getStateColorForShare(resources: Resources):Int {
    val defaultStateColor = ResourcesCompat.getColor(resources, R.color.colorShareActivityDefaultState, null)
    return getStateColor(defaultStateColor)
}

private fun ActivityState.getStateColor(
    defaultStateColor: Int
): Int {
    return if (colorHex == null) {
        defaultStateColor
    } else {
        // Color.parseColor throws IllegalArgumentException for strings such as a hex lacking '#';
        // any exception falls back to the default.
        try {
            Color.parseColor(colorHex)
        } catch (ex: Exception) {
            defaultStateColor
        }
    }
}
