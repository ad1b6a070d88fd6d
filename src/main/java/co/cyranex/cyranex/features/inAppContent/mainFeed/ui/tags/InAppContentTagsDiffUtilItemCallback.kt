package co.cyranex.cyranex.features.inAppContent.mainFeed.ui.tags

import androidx.recyclerview.widget.DiffUtil

/**
 * A tag is known by its id; its shown content is its name and whether it is selected.
 */
class InAppContentTagsDiffUtilItemCallback : DiffUtil.ItemCallback<InAppContentTagUIModel>() {

    override fun areItemsTheSame(oldItem: InAppContentTagUIModel, newItem: InAppContentTagUIModel) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: InAppContentTagUIModel, newItem: InAppContentTagUIModel) =
        oldItem.name == newItem.name && oldItem.isSelected == newItem.isSelected
}
