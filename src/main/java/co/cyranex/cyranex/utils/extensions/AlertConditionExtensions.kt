/*
 * Turns an AlertCondition into localized text. getConditionString maps each case to its resource
 * strings, and getDisplayString puts the settings_whenit string in front of that result, joined by
 * one space.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.res.Resources
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition

fun AlertCondition.getDisplayString(resources: Resources): String {
    val conditionString = getConditionString(resources)
    return "${resources.getString(R.string.settings_whenit)} $conditionString"
}

fun AlertCondition.getConditionString(resources: Resources): String {
    return when (this) {
        AlertCondition.Starts -> resources.getString(R.string.all_starts)
        AlertCondition.Stops -> resources.getString(R.string.all_stops)
        // The combined case joins three resources with single spaces, in the order starts, and,
        // stops.
        AlertCondition.StartsAndStops -> "${resources.getString(R.string.all_starts)} ${resources.getString(R.string.all_and)} ${resources.getString(
            R.string.all_stops
        )}"
    }
}
