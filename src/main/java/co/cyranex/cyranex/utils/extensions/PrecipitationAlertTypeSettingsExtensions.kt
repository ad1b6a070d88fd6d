/*
 * Derives the AlertCondition from the two flags in PrecipitationAlertTypeSettings, `starts` and
 * `stops`.
 */
package co.cyranex.cyranex.utils.extensions

import co.cyranex.cyranex.services.alertsSettings.data.PrecipitationAlertTypeSettings
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition

fun PrecipitationAlertTypeSettings.isNotStartNorStop() = !starts && !stops

/**
 * When both flags are false, the `else` branch still yields StartsAndStops, so check
 * isNotStartNorStop first if that case has its own meaning.
 */
val PrecipitationAlertTypeSettings.alertCondition
    get() = when {
        starts && !stops -> AlertCondition.Starts
        !starts && stops -> AlertCondition.Stops
        else -> AlertCondition.StartsAndStops
    }
