package co.cyranex.cyranex.features.registeredActivities.ui

import androidx.recyclerview.widget.DiffUtil
import co.cyranex.cyranex.services.activities.domain.LocationsActivitiesDataPerActivity

/**
 * A row is one registered activity; its locations' data arrive through their LiveData, so a row
 * with the same locations and LiveData needs no rebind.
 */
class LocationsActivitiesDataPerActivityDiffUtillItemCallback : DiffUtil.ItemCallback<LocationsActivitiesDataPerActivity>() {

    override fun areItemsTheSame(oldItem: LocationsActivitiesDataPerActivity, newItem: LocationsActivitiesDataPerActivity) =
        oldItem.activityId == newItem.activityId

    override fun areContentsTheSame(oldItem: LocationsActivitiesDataPerActivity, newItem: LocationsActivitiesDataPerActivity) =
        oldItem.locationsActivitiesData == newItem.locationsActivitiesData
}
