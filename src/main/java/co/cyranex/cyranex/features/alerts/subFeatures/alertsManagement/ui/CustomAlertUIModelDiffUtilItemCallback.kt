/*
 * Tells a DiffUtil-driven list when two custom alert rows are the same row, matched by alert type
 * id, and when a row must be redrawn.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import androidx.recyclerview.widget.DiffUtil

class CustomAlertUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<CustomAlertUIModel>() {

    override fun areItemsTheSame(oldItem: CustomAlertUIModel, newItem: CustomAlertUIModel): Boolean =
        oldItem.customAlertType.id == newItem.customAlertType.id

    /**
     * Compares only the type's name and weather data type, the description and both flags. Rows
     * that differ only in alerts or in other type fields count as unchanged and are not rebound.
     */
    override fun areContentsTheSame(oldItem: CustomAlertUIModel, newItem: CustomAlertUIModel): Boolean =
        oldItem.customAlertType.name == newItem.customAlertType.name &&
        oldItem.customAlertType.weatherDataType == newItem.customAlertType.weatherDataType &&
        oldItem.description == newItem.description &&
        oldItem.isLoading == newItem.isLoading &&
        oldItem.isOn == newItem.isOn
}
