package co.cyranex.cyranex.views.activityLocationsListView

import androidx.recyclerview.widget.DiffUtil

/**
 * A row is one location; its activities arrive through its LiveData, so a row whose location and
 * LiveData are unchanged needs no rebind.
 */
class LocationAndActivitiesDataDiffUtillItemCallback : DiffUtil.ItemCallback<LocationAndActivitiesData>() {

    override fun areItemsTheSame(oldItem: LocationAndActivitiesData, newItem: LocationAndActivitiesData) =
        oldItem.location == newItem.location

    override fun areContentsTheSame(oldItem: LocationAndActivitiesData, newItem: LocationAndActivitiesData) =
        oldItem.statefulLiveData == newItem.statefulLiveData
}
