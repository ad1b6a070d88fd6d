/*
 * Tells a DiffUtil list of predefined alert rows whether two entries are the same row, matched by
 * alert type id, and whether a row needs redrawing.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import androidx.recyclerview.widget.DiffUtil

class PredefinedCustomAlertUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<PredefinedCustomAlertUIModel>() {

    override fun areItemsTheSame(
        oldItem: PredefinedCustomAlertUIModel,
        newItem: PredefinedCustomAlertUIModel
    ): Boolean = oldItem.customAlertType.id == newItem.customAlertType.id

    /**
     * Contents match only if name, weather data type, subtitle, icon and both the loading and on
     * flags are equal. Fields not listed here are not compared.
     */
    override fun areContentsTheSame(
        oldItem: PredefinedCustomAlertUIModel,
        newItem: PredefinedCustomAlertUIModel
    ): Boolean = oldItem.customAlertType.name == newItem.customAlertType.name &&
        oldItem.customAlertType.weatherDataType == newItem.customAlertType.weatherDataType &&
        oldItem.subtitle == newItem.subtitle &&
        oldItem.icon == newItem.icon &&
        oldItem.isLoading == newItem.isLoading &&
        oldItem.isOn == newItem.isOn
}
