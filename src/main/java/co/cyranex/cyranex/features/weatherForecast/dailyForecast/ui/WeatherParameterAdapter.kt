/*
 * Lists every MeasurementType as a selectable row with a name, an image and a checkmark on the
 * selected one. The adapter keeps the selected type and its row position. A tap updates both,
 * redraws the newly and previously selected rows, and then reports the type to the listener. Rows
 * follow the order of MeasurementType.values(), so positions stay fixed for the adapter's
 * lifetime.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemSheetWeatherParameterBinding
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.core.extensions.showOrInvisibleByCondition

class WeatherParameterAdapter(
    private var selectedMeasurementType: MeasurementType,
    private val listener: IWeatherParameterListener
) :
    RecyclerView.Adapter<WeatherParameterAdapter.WeatherParameterViewHolder>() {

    /**
     * Holds every enum constant in declaration order; getItemCount and bind index into it, so a
     * row position maps directly to one type.
     */
    private val weatherParameters = MeasurementType.values().toList()
    /**
     * The list holds all constants, so indexOf finds the starting type; this index is what lets
     * the previous row be redrawn after a new pick.
     */
    private var currentWeatherParameterPosition = weatherParameters.indexOf(selectedMeasurementType)


    inner class WeatherParameterViewHolder(private val viewBinding: ItemSheetWeatherParameterBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(position: Int) {
            val weatherParameter = weatherParameters[position]
            viewBinding.apply {
                itemSheetWeatherParameterName.text = getString(weatherParameter.stringResource)
                itemSheetWeatherParameterImage.setImageResource(weatherParameter.imageResource)
                // The checkmark follows equality with selectedMeasurementType, so a rebind after
                // the selection changes moves it to the new row.
                itemSheetWeatherParameterCheckmark.showOrInvisibleByCondition(
                    weatherParameter == selectedMeasurementType
                )
            }

            // The selection is updated and rows are marked changed before the listener is told, so
            // the list already reflects the pick when the listener acts.
            itemView.setOnClickListener {
                selectWeatherParameter(position)
                listener.onWeatherParameter(weatherParameter)
            }
        }

        private fun selectWeatherParameter(newWeatherParameterPosition: Int) {
            val oldWeatherParameterPosition = currentWeatherParameterPosition
            selectedMeasurementType = weatherParameters[newWeatherParameterPosition]
            currentWeatherParameterPosition = newWeatherParameterPosition
            // Both rows need redrawing: with row 0 selected and row 2 tapped, rows 2 and 0 are
            // notified, which moves the checkmark; tapping the selected row notifies that row
            // twice.
            notifyItemChanged(newWeatherParameterPosition)

            // Only an old position inside the list bounds is notified.
            if (oldWeatherParameterPosition >= 0 && oldWeatherParameterPosition < weatherParameters.size) {
                notifyItemChanged(oldWeatherParameterPosition)
            }
        }
    }

    interface IWeatherParameterListener {
        fun onWeatherParameter(selectedMeasurementType: MeasurementType)
    }

    override fun getItemCount() = weatherParameters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeatherParameterViewHolder {

        val viewBinding =
            ItemSheetWeatherParameterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return WeatherParameterViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: WeatherParameterViewHolder, position: Int) = holder.bind(position)

}
