/*
 * Tells the RecyclerView differ which places-list rows are the same entry and whether their
 * content changed.
 */
package co.cyranex.cyranex.features.myPlaces.ui

import androidx.recyclerview.widget.DiffUtil

class MyPlacesItemDiffUtilItemCallback : DiffUtil.ItemCallback<IMyPlacesItem>() {

    override fun areItemsTheSame(oldItem: IMyPlacesItem, newItem: IMyPlacesItem): Boolean {
        return when {
            // Location rows match through their descriptors' isSame check, and any two ad rows
            // count as the same entry.
            oldItem is MyPlacesLocationItem && newItem is MyPlacesLocationItem ->
                oldItem.locationDescriptor.isSame(newItem.locationDescriptor)
            oldItem is MyPlacesAdItem && newItem is MyPlacesAdItem -> true
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: IMyPlacesItem, newItem: IMyPlacesItem): Boolean {

        // Only location names are compared; for two ad rows both names are null, so the result
        // rests on the ad items' equality.
        val isLocationSame =
            (oldItem as? MyPlacesLocationItem)?.locationDescriptor?.location?.name == (newItem as? MyPlacesLocationItem)?.locationDescriptor?.location?.name

        return isLocationSame && oldItem as? MyPlacesAdItem == newItem as? MyPlacesAdItem
    }

}
