/*
 * Lets DiffUtil compare lists of agriculture item UI models by treating items with the same plot
 * id as the same row.
 */
package co.cyranex.cyranex.features.agriculture.ui

import androidx.recyclerview.widget.DiffUtil
import co.cyranex.cyranex.features.agriculture.ui.uiModels.AgricultureItemUIModel

class AgricultureItemUIModelDiffUtilItemCallback :
    DiffUtil.ItemCallback<AgricultureItemUIModel>() {
    override fun areItemsTheSame(
        oldItem: AgricultureItemUIModel,
        newItem: AgricultureItemUIModel
    ) = oldItem.plotUIModel.id == newItem.plotUIModel.id

    /**
     * Relies on the model's equals, so an item with the same plot id but changed fields is rebound
     * in place rather than treated as a new row.
     */
    override fun areContentsTheSame(
        oldItem: AgricultureItemUIModel,
        newItem: AgricultureItemUIModel
    ) = oldItem == newItem
}
