/*
 * Shows one RecyclerView row per registered activity, each row holding a nested list of that
 * activity's locations. Lists go through an AsyncListDiffer, and both item count and binding read
 * its current list. Binding asks the delegator for the activity's metadata as LiveData and fills
 * the row from that answer. Edit, location and share clicks go back to the delegator with the
 * activity id, and a one-shot flag asks for the first row's share action to be highlighted.
 */
package co.cyranex.cyranex.features.registeredActivities.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import co.cyranex.cyranex.databinding.ItemActivityLocationsBinding
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.LocationsActivitiesDataPerActivity
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.cyranex.views.activityLocationsListView.ActivityLocationsListAdapter
import co.cyranex.cyranex.views.activityLocationsListView.ActivityLocationsListAdapter.IActivityLocationsListListener
import co.cyranex.cyranex.views.shareViews.common.IShareFinishedListener
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

import com.bumptech.glide.RequestManager

/**
 * LiveData observers are tied to the container's lifecycle owner, not to the row views.
 */
class RegisteredActivityAdapter(
    private val containerLifecycleOwner: LifecycleOwner,
    private val registeredActivityDelegator: IRegisteredActivityDelegator,
    private val glideRequestManager: RequestManager?
) : RecyclerView.Adapter<RegisteredActivityAdapter.ActivityLocationsViewHolder>() {

    /**
     * Diffs are computed off the main thread and then applied to this adapter as item
     * notifications.
     */
    private val asyncListDiffer = AsyncListDiffer(
        this,
        LocationsActivitiesDataPerActivityDiffUtillItemCallback()
    )
    /**
     * One-shot request, cleared once row 0 applies it; setting true with no items only stores the
     * flag for a later fill of position 0.
     */
    var shouldHighlightShare = false
        set(value) {
            field = value
            // The rebind lets row 0 see the flag; clearing it there assigns false, which skips
            // this branch, so no rebind loop occurs.
            if (value && itemCount > 0) {
                tryNotifyFirstItem()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityLocationsViewHolder {
        val viewBinding = ItemActivityLocationsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ActivityLocationsViewHolder(viewBinding)
    }

    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    override fun onBindViewHolder(holder: ActivityLocationsViewHolder, position: Int) {
        holder.bind(position)
    }

    fun setRegisteredActivitiesLocationsActivitiesData(
        registeredActivitiesLocationsActivitiesData: List<LocationsActivitiesDataPerActivity>
    ) {
        // A list submitted before the previous diff finishes supersedes it.
        asyncListDiffer.submitList(registeredActivitiesLocationsActivitiesData)
    }

    /**
     * Any exception from the notify call is discarded and the flag stays set.
     */
    private fun tryNotifyFirstItem() {
        try {
            notifyItemChanged(0)
        } catch (_: Exception) {
        }
    }

    inner class ActivityLocationsViewHolder(
        private val viewBinding: ItemActivityLocationsBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        /**
         * The callback in bind compares against this by reference to drop results that arrive
         * after the holder was recycled.
         */
        private var boundRegisteredActivityLocationsActivitiesData: LocationsActivitiesDataPerActivity? = null

        /**
         * The row is filled only when the metadata LiveData first emits, not during this call, and
         * only if the holder has not been bound to another item since. A null value hides the
         * whole row.
         */
        fun bind(position: Int) {
            val currentRegisteredActivityLocationsActivitiesData =
                asyncListDiffer.currentList[position]
            boundRegisteredActivityLocationsActivitiesData = currentRegisteredActivityLocationsActivitiesData
            val activityId = currentRegisteredActivityLocationsActivitiesData.activityId
            registeredActivityDelegator.getActivityAndStateMetaData(activityId)
                .observeOnce(containerLifecycleOwner) {
                    // Example: bound to item A, then recycled and bound to B before A's metadata
                    // arrives; A's callback finds B here and returns without touching the views.
                    if (boundRegisteredActivityLocationsActivitiesData !== currentRegisteredActivityLocationsActivitiesData) {
                        return@observeOnce
                    }
                    if (it == null) {
                        viewBinding.root.hide()
                    } else {
                        viewBinding.root.show()
                        bindImage(it)

                        viewBinding.activityLocationsItemActivityName.text = it.activityName

                        setupCurrentRegisteredActivityLocationsList(
                            currentRegisteredActivityLocationsActivitiesData,
                            it,
                            position
                        )

                        // Reset on every fill so a click reports the activity currently shown.
                        viewBinding.activityLocationsItemEdit.setOnClickListener {
                            registeredActivityDelegator.onEditActivityClick(activityId)
                        }
                    }
                }
        }

        private fun bindImage(activityAndStateMetaData: ActivityAndStateMetadata) {
            val iconUrl = activityAndStateMetaData.iconUrl
            // With no request manager, the icon view keeps whatever drawable it already had,
            // possibly one from an earlier item.
            glideRequestManager?.load(iconUrl.toGlideUrl(viewBinding.root.context))
                ?.into(viewBinding.activityLocationsItemActivityIcon)
        }

        private fun setupCurrentRegisteredActivityLocationsList(
            currentRegisteredActivityLocationsActivitiesData: LocationsActivitiesDataPerActivity,
            activityAndStateMetadata: ActivityAndStateMetadata,
            position: Int
        ) {
            viewBinding.activityLocationsItemActivityLocationsList.apply {
                // Runs before the new adapter and locations are set, because this list view is
                // reused across items.
                removeAllLocationsObservers()
                setAdapter(
                    ActivityLocationsListAdapter(
                        currentRegisteredActivityLocationsActivitiesData.activityId,
                        containerLifecycleOwner,
                        activityAndStateMetadata,
                        createActivityLocationsListListener(
                            currentRegisteredActivityLocationsActivitiesData.activityId
                        )
                    )
                )
                setLocations(currentRegisteredActivityLocationsActivitiesData.locationsActivitiesData)
                // Cleared before setHighlightShare so the highlight appears once; the setter gets
                // false and does not notify.
                if (shouldHighlightShare && position == 0) {
                    shouldHighlightShare = false
                    setHighlightShare()
                }
            }
        }

        /**
         * Binds activityId into both callbacks, so the nested list only reports the location.
         */
        private fun createActivityLocationsListListener(activityId: String): IActivityLocationsListListener {
            return object : IActivityLocationsListListener {
                override fun onLocationClick(location: Location) {
                    registeredActivityDelegator.onActivityLocationClick(activityId, location)
                }

                override fun onShareClick(location: Location, listener: IShareFinishedListener) {
                    registeredActivityDelegator.onShareClick(activityId, location, listener)
                }

            }
        }
    }

    interface IRegisteredActivityDelegator {
        fun onEditActivityClick(activityId: String)
        fun onActivityLocationClick(activityId: String, location: Location)
        /**
         * The listener is nullable here, though this adapter always forwards the non-null one it
         * receives.
         */
        fun onShareClick(activityId: String, location: Location, listener: IShareFinishedListener?)
        fun getActivityAndStateMetaData(activityId: String): LiveData<ActivityAndStateMetadata?>
    }
}
