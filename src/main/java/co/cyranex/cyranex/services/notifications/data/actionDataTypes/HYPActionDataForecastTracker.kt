/*
 * Serializable notification action payload for a forecast tracker. It pairs a location with a
 * target date string, and overrides createBundle so the bundle carries the action type and that
 * date.
 */
package co.cyranex.cyranex.services.notifications.data.actionDataTypes

import android.os.Bundle
import androidx.core.os.bundleOf
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.domain.AHYPActionDataWithLocation
import kotlinx.serialization.Serializable

@Serializable
class HYPActionDataForecastTracker(
    override val location: HYPActionLocation,
    private val targetDateString: String
): AHYPActionDataWithLocation() {
    override val actionType: HYPNotificationActionType = HYPNotificationActionType.ActionForecastTracker

    companion object {
        private const val TARGET_DATE_BUNDLE_KEY = "trackerDate"
    }

    override fun createBundle(): Bundle {
        // This override puts only the action type and target date into the bundle; the location is
        // not added here.
        return bundleOf(
            "hypActionType" to actionType,
            TARGET_DATE_BUNDLE_KEY to targetDateString
        )
    }
}
