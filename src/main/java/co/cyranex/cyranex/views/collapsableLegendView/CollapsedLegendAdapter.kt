/*
 * RecyclerView adapter for the collapsed legend, where each row shows an item's title beside the
 * item's own value view. bind moves that view into the row, measures the row and turns it a
 * quarter turn whose direction follows the locale's text direction.
 */
package co.cyranex.cyranex.views.collapsableLegendView

import android.view.ViewGroup
import co.cyranex.cyranex.databinding.ItemCollapsedLegendBinding
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.hypmap.legendView.LegendItem

/**
 * Clockwise quarter turn for left-to-right locales; RTL_ROTATION turns the other way.
 */
private const val LTR_ROTATION = 90F
private const val RTL_ROTATION = -90F

class CollapsedLegendAdapter : ViewBindingRecyclerViewAdapter<CollapsedLegendAdapter.LegendItemViewHolder>() {

    private val items = arrayListOf<LegendItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegendItemViewHolder {
        // attachToParent is false because RecyclerView adds the holder's view itself.
        val itemCollapsedLegendBinding = ItemCollapsedLegendBinding.inflate(parent.inflater, parent, false)
        return LegendItemViewHolder(itemCollapsedLegendBinding)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: LegendItemViewHolder, position: Int) {
        holder.bind(position)
    }

    // region Methods
    fun updateData(legendItems: List<LegendItem>) {
        items.clear()
        items.addAll(legendItems)
        // Every row is rebound after a full replacement.
        notifyDataSetChanged()
    }
    // endregion

    inner class LegendItemViewHolder(viewBinding: ItemCollapsedLegendBinding) : ViewBindingHolder<ItemCollapsedLegendBinding>(viewBinding) {
        override fun bind(position: Int) {
            val legendItem = items[position]
            viewBinding.legendItemViewHolderTitle.text = legendItem.title
            (legendItem.valueView.parent as? ViewGroup)?.removeView(legendItem.valueView)
            viewBinding.legendItemViewHolderContainer.removeAllViews()
            viewBinding.legendItemViewHolderContainer.addView(legendItem.valueView)
            // Measuring with unspecified specs gives the row a size before pivot and translation
            // are derived from it.
            viewBinding.root.measure(0, 0)
            val boundLegendItemViewHolderRow = viewBinding.legendItemViewHolderRow

            if (LocaleUtils.isCurrentLocaleRtl()) {
                boundLegendItemViewHolderRow.run {
                    // For a 200 by 40 px row this gives pivotX 200, rotation -90 and translationX
                    // -40; the LTR branch gives pivotX 0, rotation 90 and translationX 40.
                    pivotX = measuredWidth.toFloat()
                    rotation = RTL_ROTATION
                    translationX = measuredHeight * -1F
                }
            } else {
                boundLegendItemViewHolderRow.run {
                    pivotX = 0F
                    rotation = LTR_ROTATION
                    translationX = measuredHeight.toFloat()
                }
            }
        }
    }
}
