/*
 * Shows a list of hourly card models in a RecyclerView and reports taps through an optional
 * listener. Callers pass new lists to setHourlyCardItemUIModels, which hands them to an
 * AsyncListDiffer. The differ diffs them against the current list and notifies this adapter.
 * getItemCount and each holder's bind both read the differ's currentList. Each holder fills its
 * inflated binding from the model at its position, and shows a sunrise or sunset icon in place of
 * the weather icon for those points.
 */
package co.cyranex.cyranex.views.hourlySummaryCard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import co.cyranex.cyranex.databinding.ItemHourlyCardBinding
import co.cyranex.cyranex.utils.SunUtils
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import java.util.Date

class HourlyCardAdapter : ViewBindingRecyclerViewAdapter<HourlyCardAdapter.HourlyCardItemViewHolder>() {

    interface IOnHourlyCardListener {
        fun onHourlyItemClicked(observationTime: Date?)
    }

    inner class HourlyCardItemViewHolder(viewBinding: ItemHourlyCardBinding) :
        ViewBindingHolder<ItemHourlyCardBinding>(viewBinding) {

        override fun bind(position: Int) {
            // Reads the same currentList that getItemCount counts, so the position matches the
            // rows the adapter reported.
            val hourlyCardItemUIModel = asyncListDiffer.currentList[position]
            viewBinding.apply {
                hourlyCardItemTime.text = hourlyCardItemUIModel.getTime(viewBinding.root.context)
                hourlyCardItemTimeAmpm.text = hourlyCardItemUIModel.timeAMPM
                hourlyCardItemWeatherCodeImage.setImageResource(
                    hourlyCardItemUIModel.getImageResource()
                )
                hourlyCardItemPrecipitationProbabilityView.setProbability(
                    hourlyCardItemUIModel.probabilityOfPrecipitation
                )
                hourlyCardItemValue.text = hourlyCardItemUIModel.value
                // Set on every bind because holders are reused, and a recycled view could
                // otherwise keep the other text style.
                setHourlyCardItemValueTextAppearance(hourlyCardItemUIModel.textAppearance)
                // The listener is read when the tap happens, so a listener set after binding still
                // takes effect; while it is null a tap does nothing.
                root.setOnClickListener {
                    hourlyCardListener?.onHourlyItemClicked(hourlyCardItemUIModel.observationTime)
                }
            }
        }

        private fun setHourlyCardItemValueTextAppearance(textAppearance: Int) {
            viewBinding.hourlyCardItemValue.setTextAppearance(textAppearance)
        }

        private fun HourlyCardItemUIModel.getImageResource(): Int {
            // For example, a model with isSunrisePoint true shows the sunrise image and ignores
            // weatherCodeImageResource, while a sunset-only point shows the sunset image.
            return if (isSunriseOrSunsetPoint) {
                if (isSunrisePoint) {
                    SunUtils.getSunriseImageResource(viewBinding.root.context)
                } else {
                    SunUtils.getSunsetImageResource(viewBinding.root.context)
                }
            } else {
                weatherCodeImageResource
            }
        }
    }

    var hourlyCardListener: IOnHourlyCardListener? = null

    // region private properties

    private val asyncListDiffer = AsyncListDiffer<HourlyCardItemUIModel>(
        this,
        HourlyCardItemUIModelDiffUtillItemCoallback()
    )

    // endregion

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HourlyCardItemViewHolder {
        val viewBinding = ItemHourlyCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HourlyCardItemViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    // region public methods

    fun setHourlyCardItemUIModels(hourlyCardItemUIModels: List<HourlyCardItemUIModel>) {
        // The diff is computed off the main thread, so currentList and the shown rows change only
        // after it finishes.
        asyncListDiffer.submitList(hourlyCardItemUIModels)
    }

    // endregion
}
