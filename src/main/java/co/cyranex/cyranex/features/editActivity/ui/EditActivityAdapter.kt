/*
 * Shows an activity's locations as switch rows, with an AsyncListDiffer driving what is displayed.
 * A separate editable copy of the models holds the user's toggles. setActivityLocationUIModels
 * fills the copy and submits the list to the differ. Binding takes the row from the differ but its
 * checked state from the copy, and currentActivityLocationUIModels exposes that copy.
 */
package co.cyranex.cyranex.features.editActivity.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemActivityLocationBinding
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.extensions.clearAndAddAll
import com.google.android.material.switchmaterial.SwitchMaterial

class EditActivityAdapter : RecyclerView.Adapter<EditActivityAdapter.ActivityLocationItemViewHolder>() {

    /**
     * getItemCount and bind both read currentList, so rows follow the differ rather than the copy.
     */
    private val asyncListDiffer = AsyncListDiffer(this, ActivityLocationUIModelDiffUtilItemCallback())
    /**
     * This copy is refilled on every submit, which discards earlier toggles.
     */
    private val activityLocationUIModels = mutableListOf<ActivityLocationUIModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityLocationItemViewHolder {
        val binding = ItemActivityLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActivityLocationItemViewHolder(binding)
    }

    override fun getItemCount() = asyncListDiffer.currentList.size

    override fun onBindViewHolder(holder: ActivityLocationItemViewHolder, position: Int) {
        holder.bind(position)
    }

    fun setActivityLocationUIModels(activityLocationUIModels: List<ActivityLocationUIModel>) {

        // The copy is filled before submitting, so toggles made while the differ is still diffing
        // land in the new models.
        this.activityLocationUIModels.clearAndAddAll(activityLocationUIModels)
        asyncListDiffer.submitList(activityLocationUIModels)
    }

    val currentActivityLocationUIModels: List<ActivityLocationUIModel> get() =
        activityLocationUIModels

    inner class ActivityLocationItemViewHolder(private val viewBinding: ItemActivityLocationBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(position: Int) {
            val model = asyncListDiffer.currentList[position]
            // The copy's flag wins, so a toggled switch stays toggled after it scrolls away and is
            // rebound. If the location is not in the copy, the model's own flag is used.
            val isRegistered = activityLocationUIModels.firstOrNull { it.location == model.location }
                ?.isRegisteredToActivity ?: model.isRegisteredToActivity
            with(viewBinding.activityLocationItemSwitch) {
                text = model.location.getNameBasedOnType(context)
                // Detach the listener of a recycled item so setting the state does not update its old position
                setOnCheckedChangeListener(null)
                isChecked = isRegistered
                setOnCheckedChangeListener(position, model.location)
            }
            viewBinding.activityLocationItemImage
                .setImageResource(model.location.locationType.imageResource)
        }

        /**
         * Looks up the entry of the bound location in the copy when toggled.
         */
        private fun SwitchMaterial.setOnCheckedChangeListener(
            position: Int,
            location: Location
        ) {
            setOnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                val index = activityLocationUIModels.indexOfFirst { it.location == location }
                if (index != -1) {
                    activityLocationUIModels[index] = ActivityLocationUIModel(
                        location,
                        isChecked
                    )
                }
            }
        }
    }
}
