/*
 * Shows irrigation entries in a RecyclerView with one fixed-width item per entry. setUIModels
 * hands the models to an AsyncListDiffer, which diffs them and posts item updates, while a new
 * width forces a full rebind. Each holder reads its model from the differ's current list and sets
 * width, texts, colors and icon visibility.
 */
package co.cyranex.cyranex.views.irrigationView

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemIrrigationBinding
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.cyranex.views.extensions.setImageTint
import co.cyranex.cyranex.views.recyclerView.ViewBindingHolder
import co.cyranex.cyranex.views.recyclerView.ViewBindingRecyclerViewAdapter
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition

class IrrigationAdapter : ViewBindingRecyclerViewAdapter<IrrigationAdapter.IrrigationViewHolder>() {

    /**
     * getItemCount and bind both read currentList, so the count and positions match the list the
     * differ last applied.
     */
    private val asyncListDiffer = AsyncListDiffer(this, IrrigationUIModelDiffUtilItemCallback())
    /**
     * Width given to every item root, WRAP_CONTENT until the first setUIModels call.
     */
    private var itemWidthPx = FrameLayout.LayoutParams.WRAP_CONTENT

    private fun setItemWidthPx(value : Int){
        // An unchanged width returns early to avoid rebinding every item on each submit; bound
        // holders keep their old params until rebound.
        if (itemWidthPx == value) return
        itemWidthPx = value
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IrrigationViewHolder {
        val binding = ItemIrrigationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IrrigationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    fun setUIModels(
        newUIModels: List<IrrigationUIModel>,
        newItemWidthPx: Int
    ) {
        // submitList may apply the new list later, while a width change rebinds immediately
        // against the list currently held.
        asyncListDiffer.submitList(newUIModels)
        setItemWidthPx(newItemWidthPx)
    }

    inner class IrrigationViewHolder(viewBinding: ItemIrrigationBinding) :
        ViewBindingHolder<ItemIrrigationBinding>(viewBinding) {

        override fun bind(position: Int) {
            applyItemWidth()
            val currentItem = asyncListDiffer.currentList[position]
            viewBinding.irrigationItemValue.text = currentItem.measurement
            resolveIrrigationVisual(currentItem)
            viewBinding.irrigationItemDate.text = currentItem.date

            val isToday = currentItem.isToday
            viewBinding.irrigationItemDate.setTextColor(
                getColorByCondition(isToday, R.color.colorTextSecondary, R.color.colorTextTertiary)
            )
            viewBinding.irrigationItemToday.showOrHideByCondition(isToday)
        }

        private fun applyItemWidth(){
            // Keeps the inflated root's height, so the root must already have layoutParams, which
            // inflating against the parent supplies.
            val params = RecyclerView.LayoutParams(
                itemWidthPx,
                viewBinding.root.layoutParams.height
            )
            viewBinding.root.layoutParams = params
        }

        private fun resolveIrrigationVisual(currentItem: IrrigationUIModel) {
            // A null or empty measurement, such as "", means no irrigation: the faucet gets the
            // disabled tint and the no-irrigation view replaces the drop.
            val hasIrrigation = currentItem.measurement.isNullOrEmpty().not()
            viewBinding.irrigationItemFaucet.setImageTint(
                getColorByCondition(
                    hasIrrigation,
                    R.color.colorBackgroundPrimary,
                    R.color.irrigationDisabledColor
                )
            )

            viewBinding.irrigationItemDrop.showOrInvisibleByCondition(hasIrrigation)
            viewBinding.irrigationItemNoIrrigation.showOrInvisibleByCondition(hasIrrigation.not())
            // Scale is set even while the drop is invisible, so a recycled holder drops the
            // previous item's scale.
            viewBinding.irrigationItemDrop.scaleX = currentItem.dropScale
            viewBinding.irrigationItemDrop.scaleY = currentItem.dropScale
        }
    }
}
