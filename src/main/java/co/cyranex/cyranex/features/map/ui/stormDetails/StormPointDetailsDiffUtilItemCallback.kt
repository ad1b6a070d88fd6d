/*
 * Matches a storm's trajectory points between list updates by both timestamp and coordinate, then
 * rebinds a matched point when the type's equals finds any difference.
 */
package co.cyranex.cyranex.features.map.ui.stormDetails

import androidx.recyclerview.widget.DiffUtil
import co.cyranex.cyranex.features.storms.domain.Storm

class StormPointDetailsDiffUtilItemCallback : DiffUtil.ItemCallback<Storm.TrajectoryPoint>() {

    /**
     * A trajectory point is the storm's place at one time.
     */
    override fun areItemsTheSame(oldItem: Storm.TrajectoryPoint, newItem: Storm.TrajectoryPoint): Boolean =
        oldItem.timestamp == newItem.timestamp && oldItem.coordinate == newItem.coordinate

    /**
     * Relies on the point type's own equals, so a change in any field it compares rebinds the row.
     */
    override fun areContentsTheSame(oldItem: Storm.TrajectoryPoint, newItem: Storm.TrajectoryPoint): Boolean =
        oldItem == newItem
}
