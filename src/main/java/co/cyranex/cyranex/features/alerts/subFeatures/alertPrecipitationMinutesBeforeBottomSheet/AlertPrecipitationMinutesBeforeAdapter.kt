/*
 * Lists the lead-time options for precipitation alerts as RecyclerView rows and keeps one of them
 * marked as chosen. Each row's label comes from AlertSchedule.formatMinutesBeforeToString. Tapping
 * a row calls setChecked, which updates selectedMinutesBefore and redraws only the affected rows.
 * The owning sheet writes the starting value into selectedMinutesBefore and reads it back when the
 * user confirms.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertPrecipitationMinutesBeforeBottomSheet

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.databinding.ItemSheetAlertSettingsBinding
import co.cyranex.cyranex.features.alerts.data.AlertSchedule
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.core.extensions.showOrInvisibleByCondition

internal class AlertPrecipitationMinutesBeforeAdapter :
    RecyclerView.Adapter<AlertPrecipitationMinutesBeforeAdapter.ViewHolder>() {

    /**
     * Starts at 30. A row shows its checkmark only when its option is equal in value to this
     * field.
     */
    var selectedMinutesBefore: Int = 30

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = parent.inflater
        val viewBinding = ItemSheetAlertSettingsBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return ViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bindView(position)

    override fun getItemCount() =
        PRECIPITATION_PERMANENT_ALERT_OPTIONS.size

    /**
     * Looks up the old row before the field is overwritten, then refreshes just the old and new
     * rows. For example, moving from index 0 to index 2 rebinds only those two rows, clearing one
     * checkmark and drawing the other. A position outside 0 until itemCount resets the value to
     * 30.
     */
    private fun setChecked(newSelectedPosition: Int) {
        val previousSelectedPosition = PRECIPITATION_PERMANENT_ALERT_OPTIONS.indexOf(selectedMinutesBefore)
        selectedMinutesBefore = if (newSelectedPosition in 0 until itemCount) {
            PRECIPITATION_PERMANENT_ALERT_OPTIONS[newSelectedPosition].toInt()
        } else {
            30
        }
        notifyItemChanged(previousSelectedPosition)
        notifyItemChanged(newSelectedPosition)
    }

    internal inner class ViewHolder(private val viewBinding: ItemSheetAlertSettingsBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun bindView(position: Int) {
            val minutesBefore = PRECIPITATION_PERMANENT_ALERT_OPTIONS[position]
            val resources = itemView.context.resources

            viewBinding.apply {
                itemSheetAlertSettingsName.text = AlertSchedule.formatMinutesBeforeToString(
                    minutesBefore.toInt(),
                    resources
                )
                itemSheetAlertSettingsCheckmark.showOrInvisibleByCondition(minutesBefore == selectedMinutesBefore)

                root.setOnClickListener { setChecked(position) }
            }
        }
    }


}
