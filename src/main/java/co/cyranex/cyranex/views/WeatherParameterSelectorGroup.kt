/*
 * Builds one selectable item for each measurement type and keeps at most one of them selected.
 * Each constructor fills the group with every MeasurementType value. Both clicks and select() go
 * through selectItem, which deselects the previous item, selects the new one, notifies the
 * listener and then records the new selection.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.view.children

import co.cyranex.cyranex.features.MeasurementType

class WeatherParameterSelectorGroup: LinearLayout {

    var listener: IWeatherParameterSelectorListener? = null

    private lateinit var values: List<MeasurementType>
    /**
     * This stays null until the first selection and again after setValues.
     */
    private var selectedItem: WeatherParameterSelectorItem? = null

    constructor(context: Context) : super(context) {
        setValues()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setValues()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setValues()
    }

    //region Public setters
    fun select(measurementType: MeasurementType, animated: Boolean = true) {
        // A type that no item shows is ignored, and nothing is selected.
        children
            .filterIsInstance<WeatherParameterSelectorItem>()
            .firstOrNull { it.measurementType == measurementType }
            ?.let { selectItem(it, animated) }
    }

    /**
     * Replacing the values drops the selection without notifying the listener, and rebuilds all
     * items.
     */
    fun setValues(newValues: List<MeasurementType> = MeasurementType.values().toList()) {
        values = newValues
        selectedItem = null
        removeAllViews()
        addNewViews()
    }
    //endregion

    //region Private functions
    private fun addNewViews() {
        values.forEach { measurementType ->
            val item = WeatherParameterSelectorItem.create(
                measurementType,
                context
            )
            item.setOnClickListener { selectItem(item) }
            addView(item)
        }
    }

    private fun selectItem(weatherParameterSelectorItem: WeatherParameterSelectorItem, animated: Boolean = true) {
        // Re-selecting the current item does nothing and sends no callback.
        if (weatherParameterSelectorItem != selectedItem) {
            // The change is posted, so selectedItem updates only after the item's queued work
            // runs. Two calls made before that can both pass the check above.
            weatherParameterSelectorItem.post {
                selectedItem?.deselect(animated)
                weatherParameterSelectorItem.select(animated)
                // The listener is called for programmatic selections as well as clicks.
                listener?.onItemClick(weatherParameterSelectorItem.measurementType)
                selectedItem = weatherParameterSelectorItem
            }
        }
    }
    //endregion

    //region Inner classes
    interface IWeatherParameterSelectorListener {
        fun onItemClick(measurementType: MeasurementType)
    }
    //endregion
}
