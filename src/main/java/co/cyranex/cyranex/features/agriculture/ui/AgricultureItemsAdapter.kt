/*
 * Shows each farm plot as a card in a RecyclerView list. A new list of UI models goes to
 * submitList, and AsyncListDiffer compares it with the current one and notifies the adapter. Each
 * holder's bind then reads its row back from currentList and fills in the name, stage, header
 * color, icon, severe weather alert, irrigation and parameter views. A tap on a card's action
 * button reports that plot's id to the listener passed in.
 */
package co.cyranex.cyranex.features.agriculture.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import androidx.recyclerview.widget.AsyncListDiffer
import co.cyranex.cyranex.databinding.ItemAgricultureBinding
import co.cyranex.cyranex.features.agriculture.ui.uiModels.AgricultureItemUIModel
import co.cyranex.cyranex.features.agriculture.ui.uiModels.FarmPlotParameterUIModel
import co.cyranex.cyranex.features.agriculture.ui.uiModels.FarmPlotSevereWeatherUIModel
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.views.AgricultureParameterView
import co.cyranex.cyranex.views.irrigationView.IrrigationUIModel
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.common.media.WebMedia
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.tryParseColor

class AgricultureItemsAdapter(private val listener: IAgricultureItemListener) :
    ViewBindingRecyclerViewAdapter<AgricultureItemsAdapter.AgricultureItemViewHolder>() {

    /**
     * Holds the list on screen. getItemCount and bind both read currentList, so the list must
     * change only through submitList, which works out row changes with the given item callback.
     */
    private val asyncListDiffer = AsyncListDiffer(this, AgricultureItemUIModelDiffUtilItemCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgricultureItemViewHolder {
        val binding =
            ItemAgricultureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AgricultureItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    /**
     * The diff runs off the main thread, so right after this returns, currentList and the visible
     * rows may still show the previous list.
     */
    fun setAgricultureItemUIModels(agricultureItemUIModels: List<AgricultureItemUIModel>) {
        asyncListDiffer.submitList(agricultureItemUIModels)
    }

    inner class AgricultureItemViewHolder(viewBinding: ItemAgricultureBinding) :
        ViewBindingHolder<ItemAgricultureBinding>(viewBinding) {
        override fun bind(position: Int) {
            val agricultureItemUIModel =
                asyncListDiffer.currentList[position] ?: return
            with(viewBinding) {
                agricultureItemName.text = agricultureItemUIModel.plotUIModel.name
                setStage(agricultureItemUIModel)
                setPlotColor(agricultureItemUIModel.plotUIModel.color)
                loadIcon(agricultureItemUIModel.plotUIModel.icon)
                setSevereWeatherAlerts(agricultureItemUIModel.severeWeatherUIModel)
                setIrrigation(agricultureItemUIModel.plotUIModel.irrigationUIModels)
                setParameters(agricultureItemUIModel.parameterUIModels)
                // The listener is replaced on every bind, so a tap reports the id of the plot last
                // bound to this holder.
                agricultureItemActionButton.setOnClickListener {
                    listener.onItemClicked(agricultureItemUIModel.plotUIModel.id)
                }
            }
        }

        private fun setIrrigation(irrigationUIModels: List<IrrigationUIModel>) {
            viewBinding.agricultureItemIrrigation.setUIModels(irrigationUIModels, true)
        }

        private fun setParameters(parameterUIModels: List<FarmPlotParameterUIModel>) {
            with(viewBinding.agricultureItemParametersContainer) {
                // Recycled holders still contain the previous row's parameter views, so the
                // container is cleared first or views would pile up across binds.
                removeAllViews()
                parameterUIModels.forEachIndexed { index, agricultureParameterUIModel ->
                    val agricultureParameterView =
                        createAgricultureParameterView(agricultureParameterUIModel)
                    agricultureParameterView.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    addView(agricultureParameterView)
                    // A spacer goes only between neighbours, so n parameters get n - 1 spacers:
                    // with 3 parameters the children are P, S, P, S, P. Each spacer has width 0
                    // and weight 1, so in a horizontal row the leftover width is split equally,
                    // spreading the parameters evenly with the first and last at the ends.
                    if (index != parameterUIModels.lastIndex) {
                        val space = Space(context)
                        space.layoutParams = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT, 1f
                        )
                        addView(space)
                    }
                }
            }
        }

        private fun createAgricultureParameterView(parameterUIModel: FarmPlotParameterUIModel): AgricultureParameterView {
            val agricultureParameterView = AgricultureParameterView(context)
            with(agricultureParameterView) {
                setImage(parameterUIModel.imageResource)
                // A parameter with no value shows "--" instead of an empty label.
                setValue(parameterUIModel.value ?: "--")
            }
            return agricultureParameterView
        }

        private fun setStage(agricultureItemUIModel: AgricultureItemUIModel) {
            // Text is written only for a non-null stage. A null stage hides the view, so old text
            // from a recycled row stays out of sight.
            agricultureItemUIModel.plotUIModel.stage?.let {
                viewBinding.agricultureItemStage.text = it
            }
            with(viewBinding.agricultureItemStage) {
                showOrHideByCondition(agricultureItemUIModel.plotUIModel.stage != null)
            }
        }

        private fun setSevereWeatherAlerts(severeWeatherUIModel: FarmPlotSevereWeatherUIModel?) {
            with(viewBinding) {
                severeWeatherUIModel?.imageResource?.let {
                    agricultureItemSevereWeatherIcon.setImageResource(it)
                }
                severeWeatherUIModel?.text?.let {
                    agricultureItemSevereWeatherText.text = it
                }
                // The group is shown whenever a model exists, even if both its icon and text are
                // null, and hidden when there is none.
                agricultureItemSevereWeatherGroup.showOrHideByCondition(severeWeatherUIModel != null)
            }
        }

        private fun setPlotColor(color: String?) {
            // Only a color string that tryParseColor can read is applied. For null or unreadable
            // input, the header keeps its current background.
            color?.tryParseColor()?.toInt()?.let {
                viewBinding.agricultureItemHeader.setBackgroundColor(it)
            }
        }

        private fun loadIcon(icon: WebMedia?) {
            icon?.let {
                // The icon view is shown before loading starts and hidden when the plot has no
                // icon, so a plot without one shows no icon left from an earlier row.
                viewBinding.agricultureItemIcon.show()
                WebMediaLoader.load(
                    icon,
                    viewBinding.agricultureItemIcon,
                    context,
                    viewBinding.root
                )
            } ?: run {
                viewBinding.agricultureItemIcon.hide()
            }
        }
    }

    interface IAgricultureItemListener {
        fun onItemClicked(plotId: Int)
    }
}
