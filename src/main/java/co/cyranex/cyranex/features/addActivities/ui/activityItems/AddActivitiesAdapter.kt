/*
 * Lists activities in a RecyclerView whose rows are filled in asynchronously. A submitted list
 * goes through an AsyncListDiffer, which computes the row changes. Binding a row asks the
 * delegator for that activity's metadata LiveData and fills the row only when a value arrives. The
 * bound-item check keeps late results off a holder that has since been recycled. Rows with at
 * least one location are highlighted, and the location count label depends on the constructor
 * flag.
 */
package co.cyranex.cyranex.features.addActivities.ui.activityItems

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemActivityBinding
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.LocationsPerActivity
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import com.bumptech.glide.RequestManager

/**
 * A card of an activity registered at some location is raised; others lie flat.
 */
private val SELECTED_CARD_ELEVATION = 4.dpToPx().toFloat()

class AddActivitiesAdapter(
    private val addActivitiesDelegator: IAddActivitiesDelegator,
    private val glideRequestManager: RequestManager?,
    private val lifecycleOwner: LifecycleOwner,
    private val shouldShowLocationsCount: Boolean
) :
    RecyclerView.Adapter<AddActivitiesAdapter.ActivityItemViewHolder>() {

    // This differ owns the current list: getItemCount and bind both read currentList, so the list
    // only changes through submitList in setActivities.
    private val asyncListDiffer = AsyncListDiffer(this, ActivityItemDiffUtilItemCallback())

    inner class ActivityItemViewHolder(private val viewBinding: ItemActivityBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        // Holds the item from the latest bind. The metadata callback compares against it by
        // identity to find out whether the holder has moved on.
        private var boundActivity: LocationsPerActivity? = null

        fun bind(position: Int) {
            val currentActivity = asyncListDiffer.currentList[position]
            boundActivity = currentActivity
            // currentActivity is captured by the callback, so the click handler below uses the
            // activity from this bind. A callback that comes after the holder was bound to another
            // item leaves the row alone.
            addActivitiesDelegator.getActivityAndStateMetaData(currentActivity.activityId)
                .observeOnce(lifecycleOwner) { activityAndActivityStateMetaData ->
                    if (boundActivity !== currentActivity) return@observeOnce
                    // A null result makes the row invisible and returns early, so the name, image,
                    // styling and click listener keep whatever a previous bind left on this
                    // holder.
                    if (activityAndActivityStateMetaData == null) {
                        viewBinding.root.invisible()
                        return@observeOnce
                    }
                    // The row is shown again here because a recycled holder may have been made
                    // invisible by an earlier null result.
                    viewBinding.root.show()
                    bindImage(activityAndActivityStateMetaData)
                    viewBinding.activityItemName.text = activityAndActivityStateMetaData.activityName
                    val numberOfLocations = setNumberOfLocations(currentActivity)
                    colorRegisteredActivity(numberOfLocations)
                    viewBinding.root.setOnClickListener {
                        addActivitiesDelegator.onActivityClick(currentActivity.activityId)
                    }
                }
        }

        // When no request manager was given, nothing is loaded and the image view keeps its
        // current drawable.
        private fun bindImage(activityAndStateMetadata: ActivityAndStateMetadata) {
            glideRequestManager?.load(
                activityAndStateMetadata.iconUrl.toGlideUrl(viewBinding.root.context)
            )?.into(viewBinding.activityItemImage)
        }

        // Both branches set the same properties (text colour, icon tint, stroke, background,
        // elevation), so a recycled holder never keeps the highlighted style of another activity.
        private fun colorRegisteredActivity(numberOfLocations: Int) {
            if (numberOfLocations > 0) {
                viewBinding.activityItemName.setTextColor(getColor(R.color.colorTextAccent))
                viewBinding.activityItemImage.imageTintList =
                    ColorStateList.valueOf(getColor(R.color.colorTextAccent))
                viewBinding.activityItemCard.strokeWidth = 1.dpToPx()
                viewBinding.activityItemCard.setCardBackgroundColor(getColor(R.color.colorBackgroundHighlight))
                viewBinding.activityItemCard.cardElevation = SELECTED_CARD_ELEVATION
            } else {
                viewBinding.activityItemName.setTextColor(getColor(R.color.colorTextPrimary))
                viewBinding.activityItemImage.imageTintList =
                    ColorStateList.valueOf(getColor(R.color.colorActivityIcon))
                viewBinding.activityItemCard.strokeWidth = 0
                viewBinding.activityItemCard.setCardBackgroundColor(getColor(R.color.colorSurfaceSecondary))
                viewBinding.activityItemCard.cardElevation = 0f
            }
            viewBinding.activityItemCheckIcon.showOrHideByCondition(numberOfLocations > 0)
        }

        // Returns the location count even when the label is hidden. For example, with the flag off
        // and 3 locations, the label is hidden but 3 is still returned, so the card is
        // highlighted.
        private fun setNumberOfLocations(currentActivity: LocationsPerActivity): Int {
            return currentActivity.locations.count().also { locationCount ->
                if (shouldShowLocationsCount.not())
                    viewBinding.activityItemNumberOfLocations.hide()
                else when (currentActivity.locations.count()) {
                    0 -> viewBinding.activityItemNumberOfLocations.hide()
                    1 -> {
                        viewBinding.activityItemNumberOfLocations.text =
                            viewBinding.activityItemNumberOfLocations.getString(R.string.all_onelocation, locationCount)
                        viewBinding.activityItemNumberOfLocations.show()
                    }
                    else -> {
                        viewBinding.activityItemNumberOfLocations.text = viewBinding.activityItemNumberOfLocations.getString(
                            R.string.all_numberoflocations_format,
                            locationCount
                        )
                        viewBinding.activityItemNumberOfLocations.show()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityItemViewHolder {
        val itemBinding =
            ItemActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityItemViewHolder(itemBinding)
    }

    // The count comes from the differ's current list, so it only changes once a submitted list has
    // been applied.
    override fun getItemCount() = asyncListDiffer.currentList.size

    override fun onBindViewHolder(holder: ActivityItemViewHolder, position: Int) =
        holder.bind(position)

    // A null list becomes an empty list, which clears every row through the normal diff.
    fun setActivities(activities: List<LocationsPerActivity>?) {
        asyncListDiffer.submitList(activities.orEmpty())
    }

    interface IAddActivitiesDelegator {
        fun onActivityClick(activityId: String)
        /**
         * The result may be null for an activity with no metadata, and each row shows up only once
         * a value for its id is delivered.
         */
        fun getActivityAndStateMetaData(activityId: String): LiveData<ActivityAndStateMetadata?>
    }
}
