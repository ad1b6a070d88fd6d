package co.cyranex.cyranex.features.supplantPlot.cropType.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * A crop type is known by its id; AsyncListDiffer itself compares null entries.
 */
class CropTypeItemUIModelDiffUtilItemCallback : DiffUtil.ItemCallback<CropTypeItemUIModel?>() {

    override fun areItemsTheSame(oldItem: CropTypeItemUIModel, newItem: CropTypeItemUIModel) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CropTypeItemUIModel, newItem: CropTypeItemUIModel) =
        oldItem == newItem
}
