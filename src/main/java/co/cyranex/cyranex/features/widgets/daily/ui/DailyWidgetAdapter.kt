/*
 * Fills list rows for the daily widget. getView reuses a ViewHolder kept in the convert view's
 * tag, or inflates a new binding, and then binds the forecast point at that position. Binding
 * writes the day name and day of month from the observation time, a weather icon, the
 * precipitation probability, and the formatted min and max temperatures.
 */
package co.cyranex.cyranex.features.widgets.daily.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemWidgetDailyBinding
import co.cyranex.cyranex.utils.convertToDayInMonth
import co.cyranex.cyranex.utils.convertToDayName
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.getWeatherCodeImage
import co.cyranex.cyranex.views.setPrecipitationProbability
import co.cyranex.core.common.HYPMeasurementFormatter
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import java.util.Date

class DailyWidgetAdapter(context: Context) :
    ArrayAdapter<HYPDailyForecastPoint>(context, R.layout.item_widget_daily) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = getViewHolder(convertView, parent)
        view.bind(position)
        return view.rootView
    }

    private fun getViewHolder(convertView: View?, parent: ViewGroup): ViewHolder {
        // A recycled row carries its holder in its tag. When convertView is null or its tag is not
        // a ViewHolder, a fresh binding is inflated without being attached to parent.
        val holder = convertView?.tag as? ViewHolder ?: run {
            val inflater = context.inflater
            val viewBinding = ItemWidgetDailyBinding.inflate(inflater, parent, false)
            ViewHolder(viewBinding)
        }
        // Storing the holder on the root lets the next call for this view take the recycled branch
        // above.
        holder.rootView.tag = holder
        return holder
    }

    inner class ViewHolder(private val viewBinding: ItemWidgetDailyBinding) {
        val rootView: View = viewBinding.root

        fun bind(position: Int) {
            // A null item returns early, so a recycled row keeps its previous contents.
            val day = getItem(position) ?: return
            val observationTime = day.observationTime.value as Date?

            viewBinding.dailyWidgetItemDayName.text = observationTime?.convertToDayName()
            viewBinding.dailyWidgetItemDayInMonth.text = observationTime?.convertToDayInMonth()

            // Falls back to resource 0, which clears the image, when no icon matches.
            viewBinding.dailyWidgetItemWeatherIcon.setImageResource(day.getWeatherCodeImage(this@DailyWidgetAdapter.context) ?: 0)
            viewBinding.dailyWidgetItemPrecipitationProbability.setPrecipitationProbability(day.precipitationProbability)

            // A missing min or max sets that text to null, which blanks the view.
            val minMaxMeasurements = day.getMinMaxMeasurements(WeatherDataType.Temperature)
            viewBinding.dailyWidgetItemMinTemperature.text =
                minMaxMeasurements?.minHYPMeasurement?.let {
                    HYPMeasurementFormatter.format(it, context = viewBinding.root.context)
                }
            viewBinding.dailyWidgetItemMaxTemperature.text =
                minMaxMeasurements?.maxHYPMeasurement?.let {
                    HYPMeasurementFormatter.format(it, context = viewBinding.root.context)
                }
        }
    }
}
