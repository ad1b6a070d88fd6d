/*
 * Shows share-activity rows in a RecyclerView, optionally capped to the first limit entries.
 * setData hands lists to an AsyncListDiffer, and both the count and each bind read its
 * currentList. Best-condition rows get elevation and a shadowed background, and the dividers next
 * to them are hidden.
 */
package co.cyranex.cyranex.views.shareViews.shareActivityView

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemShareActivityBinding
import co.cyranex.cyranex.utils.extensions.context
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.setBackgroundColorWithShadow
import co.cyranex.cyranex.views.shareViews.shareActivityCardView.CARD_ELEVATION_PX
import co.cyranex.core.extensions.showOrInvisibleByCondition

class ShareActivityAdapter() : RecyclerView.Adapter<ShareActivityAdapter.ViewHolder>() {
    companion object {
        /**
         * Sentinel for limit meaning the whole list is shown; any other value acts as a cap in
         * getItemCount.
         */
        const val NO_LIMIT = -1
    }

    var limit: Int = NO_LIMIT
        set(value) {
            // The cap changes the item count, so every row is redrawn from the new count.
            field = value
            notifyDataSetChanged()
        }

    private val asyncListDiffer: AsyncListDiffer<ShareActivityUIModel> =
        AsyncListDiffer(
            this,
            ShareActivityItemUIModelDiffUtilItemCallback()
        )


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemShareActivityBinding.inflate(parent.inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Shows the smaller of list size and limit: 10 items with limit 3 gives 3, 2 items gives 2,
     * and limit 0 shows nothing.
     */
    override fun getItemCount() =
        if (limit == NO_LIMIT) asyncListDiffer.currentList.size
        else minOf(asyncListDiffer.currentList.size, limit)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return holder.bind(position)
    }

    /**
     * The differ keeps the old list until its diff finishes, so rows may briefly show old data
     * after this call.
     */
    fun setData(newData: List<ShareActivityUIModel>) {
        asyncListDiffer.submitList(newData)
    }


    inner class ViewHolder(val viewBinding: ItemShareActivityBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            val item = asyncListDiffer.currentList[position].apply {
                // When context or resources is null, the let yields null and the dot's tint is
                // cleared.
                viewBinding.shareActivityItemStateDot.imageTintList = context?.resources?.let {
                    ColorStateList.valueOf(getStateColor(it))
                }
                viewBinding.shareActivityItemStateDateRange.text = this.dateRangeString
                viewBinding.shareActivityItemStateName.text = this.stateString
                viewBinding.shareActivityItemWeatherCodeImage.setImageResource(weatherCodeImage)
                viewBinding.shareActivityItemTemp.text = getTempString(viewBinding.root.context)

                // Elevation and background are set in both branches so a recycled holder never
                // keeps an earlier item's highlight.
                viewBinding.root.elevation =
                    if (isBestConditions) CARD_ELEVATION_PX else 0f

                if (isBestConditions) {
                    viewBinding.root.setBackgroundColorWithShadow(
                        getColor(R.color.black_alpha_10),
                        0f,
                        CARD_ELEVATION_PX.toInt(),
                        getColor(R.color.colorShareActivitySurfaceSecondary)
                    )
                } else {
                    viewBinding.root.setBackgroundColor(getColor(R.color.colorShareActivitySurfacePrimary))
                }
            }

            // The divider is hidden under a best-condition row and above one. The check uses the
            // full list, not the capped count, so the last shown row still looks at the next
            // hidden item.
            viewBinding.shareActivityItemDivider.showOrInvisibleByCondition(!item.isBestConditions && !isNextBestCondition(position))
        }

        /**
         * Returns false past the end of the list because getOrNull yields null there.
         */
        private fun isNextBestCondition(position: Int) =
            asyncListDiffer.currentList.getOrNull(position + 1)?.isBestConditions ?: false

    }
}
