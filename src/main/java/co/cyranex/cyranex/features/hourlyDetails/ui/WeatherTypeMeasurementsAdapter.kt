/*
 * Shows a row of weather measurement cards and tracks which data type is selected. setData picks a
 * valid selection and hands the list to an AsyncListDiffer, whose currentList drives the item
 * count and binding. Each bind draws a thicker stroke on the selected card. A click on a different
 * card with a usable value moves the selection, rebinds the old and new cards, and notifies the
 * listener.
 */
package co.cyranex.cyranex.features.hourlyDetails.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemWeatherDataParamBinding
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.toggleSelected
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.showOrHideByCondition

/**
 * The card's outline, drawn thicker around the selected parameter.
 */
private val CARD_STROKE_WIDTH_PX = 1.dpToPx()
private val CARD_STROKE_WIDTH_SELECTED_PX = 2.dpToPx()

class WeatherTypeMeasurementsAdapter(
    var listener: IWeatherTypeMeasurementsListener? = null
): ViewBindingRecyclerViewAdapter<WeatherTypeMeasurementsAdapter.ViewHolder>() {

    // Because the item count is zero until setData runs, bind does not read this before setData
    // assigns it.
    private lateinit var selectedDataType: WeatherDataType

    // The differ diffs submitted lists and sends the resulting change notifications to this
    // adapter, and its currentList is the only list the adapter reads.
    private val asyncListDiffer = AsyncListDiffer(this, WeatherTypeMeasurementsDiffUtilItemCallback())
    fun setData(weatherDataTypeMeasurements: List<WeatherTypeMeasurementUIModel>, selectedType: WeatherDataType) {
        // A selected type that is absent from the list falls back to the first entry; for example,
        // selecting Rain with [Temp, Wind] selects Temp. An empty list makes first() throw
        // NoSuchElementException.
        selectedDataType = if (weatherDataTypeMeasurements.any { it.dataType == selectedType }) selectedType
                            else weatherDataTypeMeasurements.first().dataType
        asyncListDiffer.submitList(weatherDataTypeMeasurements)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemWeatherDataParamBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    inner class ViewHolder(viewBinding: ItemWeatherDataParamBinding): ViewBindingHolder<ItemWeatherDataParamBinding>(viewBinding) {

        override fun bind(position: Int) {
            // The position indexes the differ's current list, not the list most recently passed to
            // setData.
            val currentItem = asyncListDiffer.currentList[position]

            val isSelected = currentItem.dataType == selectedDataType
            viewBinding.root.isSelected = isSelected
            viewBinding.root.strokeWidth =
                if (isSelected) CARD_STROKE_WIDTH_SELECTED_PX
                else CARD_STROKE_WIDTH_PX

            with(viewBinding) {
                val parameterData = currentItem.parameterData
                hourlyDetailsParamItemParam.setName(parameterData.name)
                hourlyDetailsParamItemParam.setValue(parameterData.valueMax)
                hourlyDetailsParamItemParam.setImage(parameterData.imageResource, parameterData.imageRotationAngle)
                hourlyDetailsParamItemParam.setLabelText(if (currentItem.isPrimaryPollutant) hourlyDetailsParamItemParam.getString(R.string.primary_pollutant) else null)
                hourlyDetailsParamItemParam.setOnClickListener {
                    // Clicks do nothing on the selected card or on a card whose valueMax is "-".
                    if (viewBinding.root.isSelected || currentItem.parameterData.valueMax == "-") return@setOnClickListener

                    root.toggleSelected()
                    // Rebinding both the old and the new positions moves the thicker stroke and
                    // the selected state to the clicked card.
                    updatedSelectedItem(currentItem)
                    listener?.onItemClicked(currentItem)
                }

                setParamBackgroundVisibility(currentItem)
            }
        }

        private fun setParamBackgroundVisibility(currentItem: WeatherTypeMeasurementUIModel) {
            // The background shows only for RainAccumulation with an amount above zero; a null
            // measurement counts as 0.0.
            val shouldHighlightRainContainer = currentItem.dataType == WeatherDataType.RainAccumulation && (currentItem.measurement?.amount ?: 0.0) > 0.0
            viewBinding.hourlyDetailsParamItemParamBackground.showOrHideByCondition(shouldHighlightRainContainer)
        }
    }

    private fun updatedSelectedItem(currentItem: WeatherTypeMeasurementUIModel) {
        // Both indices are found before selectedDataType is reassigned, because the old value is
        // needed to locate the previous card.
        val previousSelectedPosition =  asyncListDiffer.currentList.indexOfFirst { it.dataType == selectedDataType}
        val currentSelectedPosition =  asyncListDiffer.currentList.indexOfFirst { it.dataType == currentItem.dataType}
        selectedDataType = currentItem.dataType

        // indexOfFirst returns -1 when nothing matches, and this check skips that case. For
        // example, moving from index 0 to index 3 notifies 0 and then 3.
        if (previousSelectedPosition >= 0 && previousSelectedPosition < asyncListDiffer.currentList.size) {
            notifyItemChanged(previousSelectedPosition)
        }

        if (currentSelectedPosition >= 0 && currentSelectedPosition < asyncListDiffer.currentList.size) {
            notifyItemChanged(currentSelectedPosition)
        }
    }

    interface IWeatherTypeMeasurementsListener {
        fun onItemClicked(item: WeatherTypeMeasurementUIModel)
    }
}
