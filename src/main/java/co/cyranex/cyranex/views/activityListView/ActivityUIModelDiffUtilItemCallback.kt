/*
 * Lets a RecyclerView's list differ match activity rows by activity id, and rebind a row when its
 * model is no longer equal to the old one.
 */
package co.cyranex.cyranex.views.activityListView

import androidx.recyclerview.widget.DiffUtil

class ActivityUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<ActivityUIModel>() {

    override fun areItemsTheSame(oldItem: ActivityUIModel, newItem: ActivityUIModel) =
        oldItem.activityId == newItem.activityId

    override fun areContentsTheSame(oldItem: ActivityUIModel, newItem: ActivityUIModel) =
        oldItem == newItem
}
