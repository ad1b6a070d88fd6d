/*
 * Shows onboarding activities in a RecyclerView whose rows come from an AsyncListDiffer, with a
 * fixed "add more" placeholder kept as the last row. Rows that are not the placeholder toggle
 * their model's isSelected flag in place when the image is tapped, rebind, and report the activity
 * id to the listener. Tapping the placeholder only calls onMoreClicked. Callers fill the list with
 * setActivityItemUIModels, may narrow it with filterSupportedActivitiesBasedOn, and read the final
 * choices back through getCurrentActivityItemUIModels.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemOnboardingActivitiesBinding
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.isLocationSupported
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.showOrHideByCondition

class OnboardingActivitiesAdapter(
    private val listener: IOnboardingActivitiesListener
) : RecyclerView.Adapter<OnboardingActivitiesAdapter.OnboardingActivityItemViewHolder>() {
    interface IOnboardingActivitiesListener {
        fun onItemClicked(activityId: String)
        fun onMoreClicked()
    }

    inner class OnboardingActivityItemViewHolder(
        private val viewBinding: ItemOnboardingActivitiesBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        private fun bindImage(currentActivityItemUIModel: OnboardingActivityItemUIModel, view: View, position: Int) {
            viewBinding.onboardingActivitiesItemActivityImage.also {
                GlideSafely.with(view)?.load(
                    currentActivityItemUIModel.iconUrl.toGlideUrl(viewBinding.root.context)
                )?.into(it)

                // Set on every bind, because recycled holders may still carry the previous row's
                // selected state.
                it.isSelected = currentActivityItemUIModel.isSelected

                it.setOnClickListener {
                    // The position is read at tap time, not captured at bind time, so the listener
                    // follows the row after earlier inserts or removals.
                    val currentPosition = adapterPosition
                    // NO_POSITION occurs while the holder is being removed or a layout update is
                    // pending, so the tap is dropped.
                    if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    invertSelectionAndUpdateList(currentPosition)
                    // This runs after the flip, so the listener receives the id of the row that
                    // was just toggled.
                    listener.onItemClicked(asyncListDiffer.currentList[currentPosition].activityId)
                }
            }
        }

        private fun invertSelectionAndUpdateList(position: Int) {
            // The differ's current list is read at click time, using the holder's adapter position
            // at click time.
            val activityItemUIModels = asyncListDiffer.currentList
            val currentActivityItemUIModel = activityItemUIModels[position]
            // The model object is mutated directly, so the differ's list sees the new flag without
            // any new list being submitted.
            currentActivityItemUIModel.isSelected = !currentActivityItemUIModel.isSelected
            // Because the list instance is unchanged, the differ has nothing to diff, so this
            // explicit notify is what rebinds the checkmark.
            notifyItemChanged(position)
        }

        fun bind(position: Int) {
            val currentActivityItemUIModel = asyncListDiffer.currentList[position]
            // The placeholder gets a fixed icon and label and opens the add flow instead of
            // toggling. The early return skips the normal image and name binding.
            if (currentActivityItemUIModel == MORE_UI_MODEL) {
                viewBinding.also {
                    it.onboardingActivitiesItemActivityImage.setImageResource(R.drawable.ic_add)
                    // These reset, together with the listener below, overwrite whatever state a
                    // recycled holder kept from a regular activity row.
                    it.onboardingActivitiesItemActivityImage.isSelected = false
                    it.onboardingActivitiesItemCheckmark.hide()
                    it.onboardingActivitiesItemName.text = getString(R.string.activities_addactivities)

                    it.onboardingActivitiesItemActivityImage.setOnClickListener {
                        listener.onMoreClicked()
                    }
                }
                return
            }
            bindImage(currentActivityItemUIModel, viewBinding.root, position)

            viewBinding.onboardingActivitiesItemName.text = currentActivityItemUIModel.activityName

            viewBinding.onboardingActivitiesItemCheckmark.showOrHideByCondition(
                currentActivityItemUIModel.isSelected,
            )
        }
    }

    /**
     * The differ computes diffs through the callback and dispatches the resulting updates to this
     * adapter.
     */
    private val asyncListDiffer = AsyncListDiffer(this, OnboardingActivitiesDiffUtilItemCallback())

    override fun getItemCount(): Int {
        // This count changes only once a submitted list has been applied, not at the moment
        // submitList is called.
        return asyncListDiffer.currentList.size
    }

    override fun onBindViewHolder(holder: OnboardingActivityItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingActivityItemViewHolder {
        val itemBinding: ItemOnboardingActivitiesBinding = ItemOnboardingActivitiesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        return OnboardingActivityItemViewHolder(itemBinding)
    }

    fun setActivityItemUIModels(activityAndStateMetaDatas: List<OnboardingActivityItemUIModel>) {
        // For example, three models produce four rows, with the placeholder at index 3.
        asyncListDiffer.submitList(activityAndStateMetaDatas.toMutableList() + MORE_UI_MODEL)
    }

    fun filterSupportedActivitiesBasedOn(location: Location) {
        // The placeholder is part of currentList, so it is tested here like any other item.
        // Nothing re-appends it afterward.
        val supportedActivities = asyncListDiffer.currentList.filter {
            it.activityMetaData.isLocationSupported(location)
        }

        asyncListDiffer.submitList(supportedActivities)
    }

    fun getCurrentActivityItemUIModels(): List<OnboardingActivityItemUIModel> {
        // Selection flips are made in place, so this list already holds the user's current
        // choices.
        return asyncListDiffer.currentList
    }
}
