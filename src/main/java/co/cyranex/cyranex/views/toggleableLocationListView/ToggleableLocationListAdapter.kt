/*
 * Shows toggleable locations as icon-and-switch rows and reports which are checked. Lists passed
 * to setToggleableLocationUIModels are diffed by AsyncListDiffer, and the item count, binding,
 * clicks and checkedLocations all read its currentList. A tap on a row or its switch first asks
 * the optional listener. The model's isChecked is flipped in place unless the listener answers
 * false, and the row is then rebound.
 */
package co.cyranex.cyranex.views.toggleableLocationListView

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemToggleableLocationBinding
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.core.extensions.showOrHideByCondition

class ToggleableLocationListAdapter : RecyclerView.Adapter<ToggleableLocationListAdapter.ToggleableLocationItemViewHolder>() {
    interface IOnToggleableLocationChangedListener {
        /**
         * Return false to veto the toggle, and the row redraws with its previous state.
         */
        fun onToggleableLocationChanged(location: Location, isChecked: Boolean): Boolean
    }

    private val asyncListDiffer = AsyncListDiffer(this, ToggleableLocationUIModelDiffUtilItemCallback())

    var onToggleableLocationChangedListener: IOnToggleableLocationChangedListener? = null

    /**
     * Reads the flags on the model objects themselves, so taps made since the last submitList are
     * included.
     */
    val checkedLocations: List<Location>
        get() = asyncListDiffer.currentList.filter { it.isChecked }.map { it.location }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToggleableLocationItemViewHolder {
        val viewBinding = ItemToggleableLocationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
        return ToggleableLocationItemViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ToggleableLocationItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount() = asyncListDiffer.currentList.size

    fun setToggleableLocationUIModels(toggleableLocationUIModels: List<ToggleableLocationUIModel>) =
            asyncListDiffer.submitList(toggleableLocationUIModels)

    inner class ToggleableLocationItemViewHolder(private val viewBinding: ItemToggleableLocationBinding) :
            RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            val toggleableLocationUIModel = asyncListDiffer.currentList[position]
            viewBinding.apply {
                toggleableLocationItemIcon.setImageResource(toggleableLocationUIModel.iconResource)
                toggleableLocationItemSwitch.text = toggleableLocationUIModel.getName(root.context)
                toggleableLocationItemSwitch.isChecked = toggleableLocationUIModel.isChecked

                // Hides the divider under the last row only; with 3 items, rows 0 and 1 show it.
                toggleableLocationItemBottomDivider.showOrHideByCondition(position != asyncListDiffer.currentList.lastIndex)

                // adapterPosition is read at click time rather than taken from bind, because it
                // can shift, or be NO_POSITION, while diffs are applied.
                root.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onSwitchClicked(adapterPosition) }
                toggleableLocationItemSwitch.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) onSwitchClicked(adapterPosition) }
            }
        }

        private fun onSwitchClicked(position: Int) {
            val toggleableLocationUIModel = asyncListDiffer.currentList[position]
            val isCheckedNew = !toggleableLocationUIModel.isChecked

            // With no listener the call yields null, which is not false, so every tap toggles.
            if (onToggleableLocationChangedListener?.onToggleableLocationChanged(
                            toggleableLocationUIModel.location, isCheckedNew) != false) {
                toggleableLocationUIModel.isChecked = isCheckedNew
            }

            // Rebinds even after a veto, so a switch that toggled itself on tap is reset to the
            // model value.
            notifyItemChanged(position)
        }
    }
}
