/*
 * Shows onboarding activities as selectable icons with a trailing "add activities" row, backed by
 * an AsyncListDiffer. setActivityItemUIModels appends the shared MORE_UI_MODEL, and
 * filterSupportedActivitiesBasedOn can later narrow the list. Tapping an activity icon flips
 * isSelected on the model object itself and redraws that row, so currentActivityItemUIModels
 * returns the same objects with their updated selection. Tapping the trailing row only notifies
 * the listener.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemOnboardingActivitiesBinding
import co.cyranex.cyranex.services.activities.domain.ActivityAndStateMetadata
import co.cyranex.cyranex.services.activities.domain.ActivityLimitations
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.extensions.isLocationSupported
import co.cyranex.cyranex.utils.glide.GlideSafely
import co.cyranex.cyranex.utils.glide.toGlideUrl
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.showOrHideByCondition

class OnboardingActivitiesAdapter(private val listener: IOnboardingActivitiesListener) :
        RecyclerView.Adapter<OnboardingActivitiesAdapter.OnboardingActivityItemViewHolder>() {

    /**
     * Row tap callbacks: onItemClicked receives the id of the activity whose selection was just
     * flipped, and onMoreClicked fires for the trailing row.
     */
    interface IOnboardingActivitiesListener {
        fun onItemClicked(activityId: String)
        fun onMoreClicked()
    }

    /**
     * submitList diffs on a background thread, so currentList, and with it getItemCount and bind,
     * change only once the diff has been applied.
     */
    private val asyncListDiffer = AsyncListDiffer(this, OnboardingActivitiesDiffUtilItemCallback())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingActivityItemViewHolder {
        val viewBinding = ItemOnboardingActivitiesBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return OnboardingActivityItemViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: OnboardingActivityItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    inner class OnboardingActivityItemViewHolder(private val viewBinding: ItemOnboardingActivitiesBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            val currentItem = asyncListDiffer.currentList[position]
            // This is a reference comparison, since the model class does not override equals; only
            // the shared instance appended by setActivityItemUIModels takes this branch.
            if (currentItem == MORE_UI_MODEL) {
                viewBinding.apply {
                    onboardingActivitiesItemActivityImage.setImageResource(R.drawable.ic_add)
                    // Views are recycled, so the selected state and checkmark left behind by an
                    // activity row are cleared here.
                    onboardingActivitiesItemActivityImage.isSelected = false
                    onboardingActivitiesItemCheckmark.hide()
                    onboardingActivitiesItemName.text = getString(R.string.activities_addactivities)
                    onboardingActivitiesItemActivityImage.setOnClickListener {
                        listener.onMoreClicked()
                    }
                }
            } else {
                bindImage(currentItem, viewBinding.root, position)
                viewBinding.onboardingActivitiesItemName.text = currentItem.activityName
                viewBinding.onboardingActivitiesItemCheckmark.showOrHideByCondition(currentItem.isSelected)
            }
        }

        /**
         * Mutates the model inside currentList directly instead of submitting a new list, then
         * rebinds just that row.
         */
        private fun invertSelectionAndUpdateList(position: Int) {
            val currentItem = asyncListDiffer.currentList[position]
            currentItem.isSelected = !currentItem.isSelected
            notifyItemChanged(position)
        }

        private fun bindImage(currentActivityItemUIModel: OnboardingActivityItemUIModel, view: View, position: Int) {
            viewBinding.onboardingActivitiesItemActivityImage.apply {
                GlideSafely.with(view)
                        ?.load(currentActivityItemUIModel.iconUrl.toGlideUrl(viewBinding.root.context))
                        ?.into(this)
                // The icon's selected state and the checkmark in bind are both set on every bind,
                // so a recycled view shows the current item's selection and not another item's.
                isSelected = currentActivityItemUIModel.isSelected
                setOnClickListener {
                    // The position is read at click time, so a row that moved without being
                    // rebound still toggles its own item.
                    val clickedPosition = adapterPosition
                    if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    invertSelectionAndUpdateList(clickedPosition)
                    listener.onItemClicked(currentActivityItemUIModel.activityId)
                }
            }
        }
    }

    /**
     * Copies the input before appending, leaving the caller's list untouched; for example, three
     * models become four rows with the add row at index 3.
     */
    fun setActivityItemUIModels(activityAndStateMetaDatas: List<OnboardingActivityItemUIModel>) {
        val listCopyWithMoreActivitiesAtEnd = activityAndStateMetaDatas.toMutableList().also {
            it.add(MORE_UI_MODEL)
        }
        asyncListDiffer.submitList(listCopyWithMoreActivitiesAtEnd)
    }

    val currentActivityItemUIModels: List<OnboardingActivityItemUIModel> get() = asyncListDiffer.currentList

    /**
     * Filters the list currently shown, so the same model objects, with their selection, stay in
     * place.
     */
    fun filterSupportedActivitiesBasedOn(location: Location) {
        asyncListDiffer.submitList(
                asyncListDiffer.currentList.filter { it.activityMetaData.isLocationSupported(location) }
        )
    }

}

/**
 * Single shared placeholder for the trailing row; bind recognises it by identity, so it must not
 * be copied or rebuilt.
 */
private val MORE_UI_MODEL =
    OnboardingActivityItemUIModel(
        activityMetaData = ActivityAndStateMetadata(
            "More",
            "",
            "",
            "",
            String(),
            emptyMap(),
            null,
            emptySet(),
            emptyList(),
            "",
            ActivityLimitations(null)
        )
    )
