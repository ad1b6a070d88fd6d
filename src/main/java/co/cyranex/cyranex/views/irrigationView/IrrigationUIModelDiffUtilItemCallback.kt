package co.cyranex.cyranex.views.irrigationView

import androidx.recyclerview.widget.DiffUtil

/**
 * Each day of the list is one item, known by its date.
 */
class IrrigationUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<IrrigationUIModel>() {

    override fun areItemsTheSame(oldItem: IrrigationUIModel, newItem: IrrigationUIModel) =
        oldItem.date == newItem.date

    override fun areContentsTheSame(oldItem: IrrigationUIModel, newItem: IrrigationUIModel) =
        oldItem == newItem
}
