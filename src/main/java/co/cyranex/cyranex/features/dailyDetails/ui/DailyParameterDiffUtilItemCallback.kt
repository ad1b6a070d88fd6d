package co.cyranex.cyranex.features.dailyDetails.ui

import androidx.recyclerview.widget.DiffUtil

class DailyParameterDiffUtilItemCallback : DiffUtil.ItemCallback<ParameterUIModel>() {

    /**
     * A row is the parameter of its name, so each parameter should appear once per list.
     */
    override fun areItemsTheSame(oldItem: ParameterUIModel, newItem: ParameterUIModel): Boolean =
        oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: ParameterUIModel, newItem: ParameterUIModel): Boolean =
        oldItem == newItem
}
