package co.cyranex.cyranex.features.alerts.subFeatures.alertsUpdater.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * A row is one custom alert type, known by its id; it is redrawn when its name, subtitle, icon or
 * check changes.
 */
class SelectableAlertUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<SelectableAlertUIModel>() {

    override fun areItemsTheSame(oldItem: SelectableAlertUIModel, newItem: SelectableAlertUIModel) =
        oldItem.customAlertTypeSettings.id == newItem.customAlertTypeSettings.id

    override fun areContentsTheSame(oldItem: SelectableAlertUIModel, newItem: SelectableAlertUIModel) =
        oldItem.customAlertTypeSettings.name == newItem.customAlertTypeSettings.name &&
            oldItem.subtitle == newItem.subtitle &&
            oldItem.icon == newItem.icon &&
            oldItem.isChecked == newItem.isChecked
}
