/*
 * Maps nullable precipitation start and stop flags to an alert condition, and reports whether
 * neither flag is set.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.features.alerts.data.AlertCondition
import co.cyranex.cyranex.services.user.data.UserPrecipitationSettings

val UserPrecipitationSettings.alertCondition: AlertCondition
    get() {
        // Null counts as not true, so starts=null, stops=null falls through to StartsAndStops.
        return when {
            starts == true && stops != true -> AlertCondition.Starts
            starts != true && stops == true -> AlertCondition.Stops
            else -> AlertCondition.StartsAndStops
        }
    }

fun UserPrecipitationSettings.isNotStartNorStop(): Boolean {
    return starts != true && stops != true
}
