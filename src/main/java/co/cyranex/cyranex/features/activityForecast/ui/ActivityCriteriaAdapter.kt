/*
 * Shows activity criteria as a RecyclerView list that keeps a single selected index. Lists
 * submitted through setActivityCriterionUIModels are diffed by AsyncListDiffer. Each bind reads
 * its row from the differ's current list and styles it as selected or unselected by comparing its
 * position with currentSelectedItemIndex. A click moves the selection, restyles the tapped row at
 * once, asks the adapter to rebind the previously selected row, and then reports the criterion id
 * to activityCriteriaListener.
 */
package co.cyranex.cyranex.features.activityForecast.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemActivityCriterionBinding
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getFont
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.core.extensions.dpToPx
import com.bumptech.glide.RequestManager

class ActivityCriteriaAdapter(
    private val glideRequestManager: RequestManager?,
    firstSelectedItemIndex: Int
) : RecyclerView.Adapter<ActivityCriteriaAdapter.ActivityCriterionItemViewHolder>() {

    /**
     * Adapter position of the highlighted row. It starts at the index the caller gives and is not
     * checked against the list size.
     */
    private var currentSelectedItemIndex = firstSelectedItemIndex
    var activityCriteriaListener: IActivityCriteriaListener? = null
    /**
     * Computes diffs off the main thread and posts the updates to this adapter, so getItemCount
     * and bind both read currentList rather than keeping a list of their own.
     */
    private val asyncListDiffer =
        AsyncListDiffer(this, ActivityCriterionUIModelDiffUtilItemCallback())

    fun setActivityCriterionUIModels(activityCriterionUIModels: List<ActivityCriterionUIModel>) {
        asyncListDiffer.submitList(activityCriterionUIModels)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActivityCriterionItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val viewBinding = ItemActivityCriterionBinding.inflate(layoutInflater, parent, false)
        return ActivityCriterionItemViewHolder(viewBinding)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.count()
    }

    override fun onBindViewHolder(holder: ActivityCriterionItemViewHolder, position: Int) {
        holder.bind(position)
    }

    inner class ActivityCriterionItemViewHolder(private val viewBinding: ItemActivityCriterionBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        ) {

        fun bind(position: Int) {
            val currentListItem = asyncListDiffer.currentList[position]

            glideRequestManager?.load(
                currentListItem.iconUrl.toGlideUrl(viewBinding.root.context)
            )?.into(viewBinding.activityCriterionItemImage)
            viewBinding.activityCriterionItemName.text = currentListItem.name
            setupColors(position)

            viewBinding.root.setOnClickListener {
                // With item 2 selected and item 5 tapped, it is 2 and the index becomes 5. This
                // row is restyled directly, and notifyItemChanged(2) rebinds row 2, whose
                // setupColors now sees 2 != 5 and marks it unselected.
                currentSelectedItemIndex.let {
                    currentSelectedItemIndex = position
                    markSelected()
                    notifyItemChanged(it)
                }
                // Sent after the restyle. With no listener set, the click only changes the
                // highlight.
                activityCriteriaListener?.onCriterionClicked(currentListItem.id)
            }
        }

        private fun setupColors(position: Int) {
            if (position == currentSelectedItemIndex) {
                markSelected()
            } else {
                markUnselected()
            }
        }

        private fun markSelected() {
            viewBinding.activityCriterionItemName.setTextColor(getColor(R.color.colorTextAccent))
            viewBinding.activityCriterionItemImage.imageTintList =
                ColorStateList.valueOf(getColor(R.color.colorTextAccent))
            // The 1dp stroke marks the selection. markUnselected sets it back to 0 so that
            // recycled holders don't keep it.
            viewBinding.activityCriterionItemCard.strokeWidth = 1.dpToPx()
            viewBinding.activityCriterionItemName.typeface = getFont(R.font.font_bold)
        }

        private fun markUnselected() {
            viewBinding.activityCriterionItemName.setTextColor(getColor(R.color.colorActivityIcon))
            viewBinding.activityCriterionItemImage.imageTintList =
                ColorStateList.valueOf(getColor(R.color.colorActivityIcon))
            viewBinding.activityCriterionItemCard.strokeWidth = 0
            viewBinding.activityCriterionItemName.typeface = getFont(R.font.font_regular)
        }
    }

    interface IActivityCriteriaListener {
        fun onCriterionClicked(criterionId: String?)
    }
}
