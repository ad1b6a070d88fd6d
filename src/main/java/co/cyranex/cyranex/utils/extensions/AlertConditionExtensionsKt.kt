/*
 * Builds localized alert condition text. getDisplayString puts the settings_whenit string in front
 * of the condition. getConditionString returns starts, stops, or both joined by the all_and
 * string.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.res.Resources
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition.*

fun AlertCondition.getDisplayString(resources: Resources) =
    "${resources.getString(R.string.settings_whenit)} ${getConditionString(resources)}"

fun AlertCondition.getConditionString(resources: Resources): String = when (this) {
    Starts -> resources.getString(R.string.all_starts);
    Stops -> resources.getString(R.string.all_stops);
    // Joins the starts, and, and stops strings with single spaces in that fixed order.
    StartsAndStops ->
        "${resources.getString(R.string.all_starts)} ${resources.getString(R.string.all_and)} ${
            resources.getString(
                R.string.all_stops
            )
        }"
}
