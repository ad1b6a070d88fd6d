/*
 * Shows a list of legend items in a RecyclerView, each row holding a title and the item's own
 * value view. updateData replaces the whole list and redraws every row, and binding moves each
 * item's view into the container of the row at that position.
 */
package co.cyranex.cyranex.views.collapsableLegendView

import android.view.ViewGroup
import co.cyranex.cyranex.databinding.ItemLegendBinding
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.setHideableText
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.hypmap.legendView.LegendItem

class LegendAdapter : ViewBindingRecyclerViewAdapter<LegendAdapter.LegendItemViewHolder>() {

    /**
     * The adapter's own copy of the legend; updateData clears and refills it, so later changes to
     * the caller's list are not seen.
     */
    private val items = mutableListOf<LegendItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LegendItemViewHolder(ItemLegendBinding.inflate(parent.inflater, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LegendItemViewHolder, position: Int) {
        holder.bind(position)
    }

    fun updateData(legendItems: List<LegendItem>) {
        this.items.clear()
        this.items.addAll(legendItems)
        notifyDataSetChanged()
    }

    inner class LegendItemViewHolder(
        viewBinding: ItemLegendBinding
    ) : ViewBindingHolder<ItemLegendBinding>(viewBinding) {
        override fun bind(position: Int) {
            // Holders read the adapter's list through the inner class, so position must fall
            // within the current items.
            val item = items[position]

            with(viewBinding.legendItemViewHolderTitle) {
                setHideableText(item.title)
            }

            // A value view can only have one parent, so detach it from any previous holder first
            (item.valueView.parent as? ViewGroup)?.removeView(item.valueView)

            with(viewBinding.legendItemViewHolderContainer) {
                removeAllViews()
                addView(item.valueView)
            }
        }
    }
}
