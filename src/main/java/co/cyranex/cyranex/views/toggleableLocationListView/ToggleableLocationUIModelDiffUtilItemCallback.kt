/*
 * Tells DiffUtil which old and new location rows are the same row, and whether a matched row must
 * be redrawn. Only the location's name and checked state count as visible content.
 */
package co.cyranex.cyranex.views.toggleableLocationListView

import androidx.recyclerview.widget.DiffUtil

class ToggleableLocationUIModelDiffUtilItemCallback :
    DiffUtil.ItemCallback<ToggleableLocationUIModel>() {

    // Predefined locations match by type, all others by coordinate
    override fun areItemsTheSame(
        oldItem: ToggleableLocationUIModel,
        newItem: ToggleableLocationUIModel
    ) = (
            oldItem.location.locationType.isPreDefined && oldItem.location.locationType == newItem.location.locationType
         ) || oldItem.location.coordinate == newItem.location.coordinate


    /**
     * Other location fields are not compared, so a matched row whose name and checked state are
     * unchanged is not rebound.
     */
    override fun areContentsTheSame(
        oldItem: ToggleableLocationUIModel,
        newItem: ToggleableLocationUIModel
    ) =
        oldItem.location.name == newItem.location.name &&
                oldItem.isChecked == newItem.isChecked

}
