/*
 * Tells DiffUtil how to match and compare measurement rows: rows match by data type, and their
 * contents are compared on a few display fields.
 */
package co.cyranex.cyranex.features.hourlyDetails.ui

import androidx.recyclerview.widget.DiffUtil

class WeatherTypeMeasurementsDiffUtilItemCallback : DiffUtil.ItemCallback<WeatherTypeMeasurementUIModel>() {

    override fun areItemsTheSame(
        oldItem: WeatherTypeMeasurementUIModel,
        newItem: WeatherTypeMeasurementUIModel
    ): Boolean {
        // Because rows match on data type alone, new values for the same type update that row
        // instead of replacing it.
        return oldItem.dataType == newItem.dataType
    }

    override fun areContentsTheSame(
        oldItem: WeatherTypeMeasurementUIModel,
        newItem: WeatherTypeMeasurementUIModel
    ): Boolean {
        // The measurement and any unlisted parameter fields are not compared, so changes limited
        // to them cause no rebind.
        return oldItem.dataType == newItem.dataType &&
                oldItem.parameterData.valueMax == newItem.parameterData.valueMax &&
                oldItem.parameterData.imageResource == newItem.parameterData.imageResource &&
                oldItem.parameterData.imageRotationAngle == newItem.parameterData.imageRotationAngle &&
                oldItem.isPrimaryPollutant == newItem.isPrimaryPollutant
    }
}
