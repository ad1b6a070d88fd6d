/*
 * Displays severe weather events as RecyclerView rows, each showing an icon and text. A row click
 * is forwarded to an optional listener as that row's index. New lists go to an AsyncListDiffer,
 * which computes the differences off the main thread using the item callback and then notifies
 * this adapter. getItemCount and bind both read the differ's current list, so row count and bound
 * content always come from the same snapshot.
 */
package co.cyranex.cyranex.features.farmPlotDetails.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemSevereWeatherEventBinding
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter

class SevereWeatherEventsAdapter: ViewBindingRecyclerViewAdapter<SevereWeatherEventsAdapter.SevereWeatherEventItemViewHolder>() {
    var listener: ISevereWeatherEventsListener? = null
    /**
     * Passing this lets the differ dispatch insert, remove and change notifications straight to
     * this adapter.
     */
    private val asyncListDiffer = AsyncListDiffer(this, SevereWeatherEventUIModelDiffUtilItemCallback())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SevereWeatherEventItemViewHolder {
        return SevereWeatherEventItemViewHolder(ItemSevereWeatherEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    inner class SevereWeatherEventItemViewHolder(viewBinding: ItemSevereWeatherEventBinding) :
        ViewBindingHolder<ItemSevereWeatherEventBinding>(viewBinding) {
        override fun bind(position: Int) {
            // A null entry leaves the row's views as they were last bound.
            val item = asyncListDiffer.currentList[position] ?: return
            viewBinding.itemSevereWeatherEventIcon.setImageResource(item.icon)
            viewBinding.itemSevereWeatherEventText.text = item.text
            // Each bind replaces the row's previous click handler.
            viewBinding.root.setOnClickListener {
                // Reports the row's current adapter position at click time.
                val currentPosition = adapterPosition
                // NO_POSITION means the row is detached or awaiting layout, so the click is
                // dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    listener?.onSevereAlertClick(currentPosition)
                }
            }
        }
    }

    /**
     * The diff runs asynchronously, so currentList only updates after the diff completes.
     * Resubmitting the same list instance is ignored.
     */
    fun setSevereWeatherEventUIModels(severeWeatherEventUIModels: List<SevereWeatherEventUIModel>) {
        asyncListDiffer.submitList(severeWeatherEventUIModels)
    }

    interface ISevereWeatherEventsListener {
        fun onSevereAlertClick(alertIndex: Int)
    }
}
