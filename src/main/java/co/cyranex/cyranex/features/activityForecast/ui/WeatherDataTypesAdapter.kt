/*
 * Shows weather parameter cards in a grid, with a header always at adapter position 0 and the
 * items after it. setData replaces the backing list and redraws every row. getItemViewType and
 * onCreateViewHolder choose header or item through the enum ordinal, and item holders read the
 * list with the position shifted by one. The grid needs the manager from
 * getWeatherDataTypesLayoutManager so the header spans the full row, and item clicks reach the
 * listener with the model's name, icon, rotation and information.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemWeatherDataParamBinding
import co.cyranex.cyranex.features.activityForecast.ui.uiModels.WeatherDataTypeUIModel
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.core.extensions.showOrHideByCondition

class WeatherDataTypesAdapter(private val weatherDataTypesListener: IWeatherDataTypesListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Each non-header position takes one span, so with spanCount 3 the items sit three per row
         * under a full-width header.
         */
        fun getWeatherDataTypesLayoutManager(
            context: Context,
            spanCount: Int
        ): RecyclerView.LayoutManager {
            val manager = GridLayoutManager(context, spanCount)
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (isHeaderPosition(position)) spanCount else 1
                }
            }
            return manager;
        }

        /**
         * Used by both the span lookup and getItemViewType, so layout and view type agree on which
         * position is the header.
         */
        private fun isHeaderPosition(position: Int): Boolean {
            return position == 0
        }

    }

    /**
     * Owned by the adapter and changed only through setData; index i here is shown at adapter
     * position i + 1.
     */
    private val weatherDataTypeUIModels: MutableList<WeatherDataTypeUIModel> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        return if (isHeaderPosition(position)) {
            // The ordinal is the view type id and fromInt maps it back, so the enum order must
            // stay HEADER then ITEM.
            ViewHolderType.HEADER.ordinal
        } else {
            ViewHolderType.ITEM.ordinal
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolderType = ViewHolderType.fromInt(viewType)
        return when (viewHolderType) {
            ViewHolderType.HEADER -> {
                val headerVH = LayoutInflater.from(parent.context)
                    .inflate(R.layout.header_activity_forecast, parent, false)
                WeatherDataTypeHeaderViewHolder(headerVH)
            }
            ViewHolderType.ITEM -> {
                val itemBinding = ItemWeatherDataParamBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                WeatherDataTypeItemViewHolder(itemBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // subtract 1 because the header takes position 0
        if (holder is WeatherDataTypeItemViewHolder) holder.bind(position - 1)
    }

    /**
     * With an empty list the count is 1, so the header is still shown on its own.
     */
    override fun getItemCount()
        // +1 for the header item
        = weatherDataTypeUIModels.size + 1

    inner class WeatherDataTypeHeaderViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

    }

    inner class WeatherDataTypeItemViewHolder(private val viewBinding: ItemWeatherDataParamBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * Card styling is reset once when the holder is created, leaving it unstroked and not
         * checkable; bind does not change these values.
         */
        init {
            viewBinding.root.apply {
                strokeWidth = 0
                isSelected = false
                isChecked = false
                setCardBackgroundColor(getColor(R.color.colorCardBackground))
                isCheckable = false
            }
        }

        /**
         * The position passed in is already the model index, for example adapter position 3 binds
         * weatherDataTypeUIModels[2].
         */
        fun bind(position: Int) {
            val weatherDataTypeUIModel = weatherDataTypeUIModels[position]
            viewBinding.hourlyDetailsParamItemParam.setUIModel(weatherDataTypeUIModel.parameterUIModel)
            viewBinding.hourlyDetailsParamItemParamBackground.showOrHideByCondition(weatherDataTypeUIModel.shouldShowRainAccumulationBackground)
            viewBinding.hourlyDetailsParamItemInfoIcon.showOrHideByCondition(
                weatherDataTypeUIModel.shouldShowInfoIcon
            )
            // The listener is replaced on every bind, so a recycled holder reports the model it
            // currently shows.
            viewBinding.root.setOnClickListener {
                weatherDataTypesListener.onWeatherDataTypeClicked(
                    weatherDataTypeName = weatherDataTypeUIModel.parameterUIModel.name,
                    weatherDataTypeIcon = weatherDataTypeUIModel.parameterUIModel.imageResource,
                    imageRotationAngle = weatherDataTypeUIModel.parameterUIModel.imageRotationAngle,
                    information = weatherDataTypeUIModel.information
                )
            }
        }
    }

    private enum class ViewHolderType {
        HEADER,
        ITEM;

        companion object {
            fun fromInt(ordinalValue: Int): ViewHolderType {
                // A view type outside 0..1 throws ArrayIndexOutOfBoundsException.
                return values()[ordinalValue]
            }
        }
    }

    fun setData(weatherDataTypeUIModels: List<WeatherDataTypeUIModel>) {
        this.weatherDataTypeUIModels.clearAndAddAll(weatherDataTypeUIModels)
        // notifyDataSetChanged redraws all rows, the header included, without per-item change
        // events.
        notifyDataSetChanged()
    }

    interface IWeatherDataTypesListener {
        fun onWeatherDataTypeClicked(
            weatherDataTypeName: String,
            @DrawableRes weatherDataTypeIcon: Int,
            imageRotationAngle: Float,
            information: String
        )
    }
}
