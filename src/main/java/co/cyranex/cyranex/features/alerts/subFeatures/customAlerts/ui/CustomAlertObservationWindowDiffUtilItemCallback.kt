package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui

import androidx.recyclerview.widget.DiffUtil
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertObservationWindow

/**
 * A window is known by its hours alone, so the same hours are the same row with the same content.
 */
class CustomAlertObservationWindowDiffUtilItemCallback : DiffUtil.ItemCallback<CustomAlertObservationWindow>() {

    override fun areItemsTheSame(oldItem: CustomAlertObservationWindow, newItem: CustomAlertObservationWindow) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: CustomAlertObservationWindow, newItem: CustomAlertObservationWindow) =
        oldItem == newItem
}
