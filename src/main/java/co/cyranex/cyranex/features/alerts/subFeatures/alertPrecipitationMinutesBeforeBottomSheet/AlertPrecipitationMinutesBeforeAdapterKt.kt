/*
 * Exposes AlertSchedule's permanent precipitation alert options as a module-internal top-level
 * list, read once at class initialization.
 */
@file:JvmName("AlertPrecipitationMinutesBeforeAdapterKt")

package co.cyranex.cyranex.features.alerts.subFeatures.alertPrecipitationMinutesBeforeBottomSheet

import co.cyranex.cyranex.features.alerts.data.AlertSchedule

internal val PRECIPITATION_PERMANENT_ALERT_OPTIONS: List<Int> =

    AlertSchedule.PRECIPITATION_PERMANENT_ALERT_OPTIONS
