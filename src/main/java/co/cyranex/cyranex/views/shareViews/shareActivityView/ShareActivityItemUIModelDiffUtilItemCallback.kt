package co.cyranex.cyranex.views.shareViews.shareActivityView

import androidx.recyclerview.widget.DiffUtil

/**
 * Each item is one state range, known by its state and start time.
 */
class ShareActivityItemUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<ShareActivityUIModel>() {

    override fun areItemsTheSame(oldItem: ShareActivityUIModel, newItem: ShareActivityUIModel) =
        oldItem.stateId == newItem.stateId && oldItem.startDate == newItem.startDate

    override fun areContentsTheSame(oldItem: ShareActivityUIModel, newItem: ShareActivityUIModel) =
        oldItem == newItem
}
