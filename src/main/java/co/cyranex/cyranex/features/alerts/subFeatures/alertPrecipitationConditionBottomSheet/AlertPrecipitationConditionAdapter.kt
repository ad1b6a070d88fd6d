/*
 * Lists every AlertCondition value as a row, in enum order, with a checkmark on the selected one.
 * Tapping a row moves the selection and redraws both the old and new rows. The selection lives
 * only in this adapter. The opener seeds it with setSelectedAlertCondition and reads it back with
 * getSelectedAlertCondition when the user confirms. Row positions equal enum ordinals, so the
 * position math below depends on the list following values() exactly.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertPrecipitationConditionBottomSheet

import android.content.res.Resources
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemSheetAlertSettingsBinding
import co.cyranex.cyranex.services.nowcast.ui.AlertCondition
import co.cyranex.cyranex.utils.extensions.getDisplayString
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.showOrInvisibleByCondition

class AlertPrecipitationConditionAdapter : RecyclerView.Adapter<AlertPrecipitationConditionAdapter.ViewHolder>() {
    /**
     * Assigned in the init block below, so it starts as StartsAndStops until the opener sets it.
     */
    private var selectedAlertCondition: AlertCondition
    /**
     * Sends no change notification, so call it before rows are bound; rows already on screen keep
     * their old checkmark until they are rebound.
     */
    fun setSelectedAlertCondition(selectedAlertCondition: AlertCondition) {
        this.selectedAlertCondition = selectedAlertCondition
    }

    fun getSelectedAlertCondition(): AlertCondition {
        return selectedAlertCondition
    }

    init {
        selectedAlertCondition = AlertCondition.StartsAndStops
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewBinding: ItemSheetAlertSettingsBinding =
            ItemSheetAlertSettingsBinding.inflate(
                parent.inflater,
                parent,
                false
            )
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindView(forPosition = position)
    }

    override fun getItemCount(): Int {
        // One row per enum value, so position i always shows values()[i].
        return AlertCondition.values().size
    }

    // Out-of-range positions fall back to the default condition
    private fun setChecked(newSelectedPosition: Int) {
        // The ordinal serves as the old row's position because rows follow enum order.
        val oldSelectedPosition: Int = selectedAlertCondition.ordinal
        selectedAlertCondition =
            if (newSelectedPosition >= 0 && newSelectedPosition < itemCount) AlertCondition.values()
                .get(newSelectedPosition) else AlertCondition.StartsAndStops
        // Both rows are redrawn, so the old checkmark hides and the new one appears.
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(newSelectedPosition)
    }

    inner class ViewHolder(
        private val viewBinding: ItemSheetAlertSettingsBinding
    ) :
        RecyclerView.ViewHolder(viewBinding.getRoot()) {
        fun bindView(forPosition: Int) {
            // Indexes values() directly, which is valid only because getItemCount returns
            // values().size.
            val alertCondition: AlertCondition = AlertCondition.values().get(forPosition)
            val res: Resources = itemView.getContext().getResources()
            viewBinding.itemSheetAlertSettingsName.setText(
                alertCondition.getDisplayString(res)
            )
            // Enum constants are singletons, so the identity check marks exactly one row.
            viewBinding.itemSheetAlertSettingsCheckmark.showOrInvisibleByCondition(
                alertCondition ===
                        selectedAlertCondition
            )
            // The listener captures the position at bind time; notifyItemChanged rebinds the row,
            // which refreshes it.
            viewBinding.getRoot().setOnClickListener {
                setChecked(
                    forPosition
                )
            }
        }
    }
}
