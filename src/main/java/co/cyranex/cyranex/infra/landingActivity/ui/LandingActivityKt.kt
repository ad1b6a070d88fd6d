/*
 * Extension helpers on notifications: one exposes the location carried by location-capable action
 * data, and the other builds the navigation arguments that LandingActivity passes to MainActivity.
 */
package co.cyranex.cyranex.infra.landingActivity.ui

import android.os.Bundle

import androidx.core.os.bundleOf

import co.cyranex.cyranex.services.notifications.data.HYPNotification
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionLocation
import co.cyranex.cyranex.services.notifications.domain.AHYPActionDataWithLocation

/**
 * The value is null whenever the action data is not a location-bearing type.
 */
val HYPNotification.location: HYPActionLocation?
    get() = actionData
        .let { it as? AHYPActionDataWithLocation }
        ?.location

fun HYPNotification.createActionBundle(): Bundle? =
    when {
        // A deep-link push with an action passes only its action URL, under the
        // "recentDeepLinkScheme" key. All other notifications use the bundle their action data
        // builds.
        actionType == HYPNotificationActionType.DeepLinkActionPush && action != null -> {
            bundleOf(
                "recentDeepLinkScheme" to action?.actionUrl
            )
        }
        else -> actionData.createBundle()
    }
