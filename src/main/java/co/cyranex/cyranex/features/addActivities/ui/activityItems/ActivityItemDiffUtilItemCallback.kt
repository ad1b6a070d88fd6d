/*
 * Lets DiffUtil match LocationsPerActivity rows by activityId and decide when a matched row needs
 * rebinding.
 */
package co.cyranex.cyranex.features.addActivities.ui.activityItems

import androidx.recyclerview.widget.DiffUtil
import co.cyranex.cyranex.services.activities.domain.LocationsPerActivity

class ActivityItemDiffUtilItemCallback : DiffUtil.ItemCallback<LocationsPerActivity>() {

    override fun areItemsTheSame(oldItem: LocationsPerActivity, newItem: LocationsPerActivity) =
        oldItem.activityId == newItem.activityId

    /**
     * Compares only location counts, so swapping one location for another (3 to 3) leaves the row
     * unchanged.
     */
    override fun areContentsTheSame(oldItem: LocationsPerActivity, newItem: LocationsPerActivity) =
        oldItem.locations.size == newItem.locations.size
}
