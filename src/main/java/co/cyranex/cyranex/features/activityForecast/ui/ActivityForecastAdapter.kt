/*
 * Binds hourly activity forecast rows in a RecyclerView from a list diffed by AsyncListDiffer.
 * Each bind first resets the holder to placeholders, then fills the icon, temperature, time, state
 * ranges and precipitation probability from the item at that position. Because of this order, a
 * field that is null keeps its placeholder instead of a value left from a recycled row.
 * activityAndStateMetadata is shared by all rows and is read at bind time.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemActivityForecastBinding
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.convertToAMPMOnly
import co.cyranex.cyranex.utils.convertToHour
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getFont
import co.cyranex.core.extensions.invisible

class ActivityForecastAdapter() :
    RecyclerView.Adapter<ActivityForecastAdapter.ActivityForecastItemViewHolder>() {

    /**
     * Assigning this does not notify the adapter. Rows bound earlier keep what they drew until
     * they are rebound.
     */
    var activityAndStateMetadata: ActivityAndStateMetadata? = null

    private val asyncListDiffer =
        AsyncListDiffer(this, ActivityForecastItemUIModelDiffUtilItemCallback())

    fun setActivityForecastItemsData(activityForecastItemUIModels: List<ActivityForecastItemUIModel>) {
        asyncListDiffer.submitList(activityForecastItemUIModels)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActivityForecastItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding = ItemActivityForecastBinding.inflate(layoutInflater, parent, false)
        return ActivityForecastItemViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.count()
    }

    override fun onBindViewHolder(holder: ActivityForecastItemViewHolder, position: Int) {
        holder.bind(position)
    }

    /**
     * A snapshot copy, made with toList, of the rows held by the differ at the moment it is read.
     */
    val currentList: List<ActivityForecastItemUIModel>
        get() = asyncListDiffer.currentList.toList()

    inner class ActivityForecastItemViewHolder(private val viewBinding: ItemActivityForecastBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        ) {

        // The reset must come first: a recycled holder still shows its previous row, and the
        // setters below skip a null temperature or icon.
        fun bind(position: Int) {
            resetViewHolder()
            val currentActivityForecastItem = asyncListDiffer.currentList[position]
            setIconImageView(currentActivityForecastItem)
            setTemperatureValue(currentActivityForecastItem)
            setTimeText(currentActivityForecastItem)
            setActivityForecastItemStateColor(currentActivityForecastItem)

            viewBinding.activityForecastItemPrecipitationProbabilityView.setProbability(
                currentActivityForecastItem.precipitationProbability
            )
        }

        private fun setActivityForecastItemStateColor(currentActivityForecastItem: ActivityForecastItemUIModel) {

            // When the metadata is null, the state view is not given states metadata here and
            // keeps whatever it was given before. The reset clears only its background.
            activityAndStateMetadata?.statesMetadata?.let {
                viewBinding.activityForecastItemState.setStatesMetadata(it)
            }
            viewBinding.activityForecastItemState.setActivityStateRangesForHourDate(
                currentActivityForecastItem.stateRanges,
                currentActivityForecastItem.date
            )
        }

        private fun setTimeText(currentActivityForecastItem: ActivityForecastItemUIModel) {
            // Both the hour text and the AM/PM text use the item's own time zone, so two rows with
            // the same date can show different hours if their zones differ.
            val hourRangeTimeZone = currentActivityForecastItem.timeZone
            viewBinding.activityForecastItemTimeAmpm.text =
                currentActivityForecastItem.date.convertToAMPMOnly(hourRangeTimeZone)
            viewBinding.activityForecastItemTime.apply {
                text = currentActivityForecastItem.date.convertToHour(hourRangeTimeZone)
                // Font and colour are set on every bind, so the hour text never keeps a style from
                // another row.
                typeface = getFont(R.font.font_regular)
                setTextColor(getColor(R.color.colorTextTertiary))
            }
        }

        private fun resetViewHolder() {
            viewBinding.activityForecastItemIconImageView.setImageDrawable(null)
            // "--" stays visible when the item's temperature is null, since setTemperatureValue
            // writes text only for a non-null value.
            viewBinding.activityForecastItemValue.text = "--"
            viewBinding.activityForecastItemTime.text = ""
            viewBinding.activityForecastItemTimeAmpm.text = "--"
            viewBinding.activityForecastItemState.background = null
            // Hidden during the reset; bind then passes the item's probability to setProbability.
            viewBinding.activityForecastItemPrecipitationProbabilityView.invisible()
        }

        private fun setTemperatureValue(currentActivityForecastItem: ActivityForecastItemUIModel) {
            currentActivityForecastItem.temperature?.let {
                viewBinding.activityForecastItemValue.text =
                    HYPMeasurementFormatter.format(
                        measurement = it,
                        showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                        context = viewBinding.root.context
                    )
            }
        }

        private fun setIconImageView(currentActivityForecastItem: ActivityForecastItemUIModel) {
            // weatherCodeImage is a drawable resource id. When it is null the icon stays empty,
            // because the reset already cleared the drawable.
            currentActivityForecastItem.weatherCodeImage?.let {
                viewBinding.activityForecastItemIconImageView.setImageResource(
                    it
                )
            }
        }
    }
}
