/*
 * Shows custom alert rows in a RecyclerView and feeds them through an AsyncListDiffer, which works
 * out list changes in the background. Callers push a new list with setCustomAlertUIModels. Each
 * view holder then reads its row from the differ's current list by position. Tapping a row toggles
 * its switch, and the switch's listener passes the alert type and its alerts to the listener given
 * at construction, unless the row was loading when bound.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemCustomAlertBinding
import co.cyranex.cyranex.services.alerts.data.CCAlert
import co.cyranex.cyranex.services.user.domain.CustomAlertType
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition

class CustomAlertsAdapter(private val onCustomAlertClickedListener: IOnCustomAlertClickedListener) :
    RecyclerView.Adapter<CustomAlertsAdapter.CustomAlertViewHolder>() {
    inner class CustomAlertViewHolder(private val viewBinding: ItemCustomAlertBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            val (customAlertType, description, isOn, alerts, isLoading) = asyncListDiffer.currentList[position]
            // Rows whose type has no weather data type are hidden but still take a position. The
            // show() call below brings back views recycled from such rows.
            if (customAlertType.weatherDataType == null) {
                viewBinding.root.hide()
                return
            }
            viewBinding.apply {
                customAlertItemName.text = customAlertType.name
                customAlertItemName.setTextColor(
                    customAlertItemName.getColorByCondition(
                        isLoading,
                        R.color.colorTextTertiary,
                        R.color.colorTextPrimary
                    )
                )
                customAlertItemDescription.text = description
                // The description and arrow appear only on idle rows that are switched on. The
                // arrow keeps its space when hidden.
                customAlertItemDescription.showOrHideByCondition(!isLoading && isOn)

                customAlertItemArrow.showOrInvisibleByCondition(!isLoading && isOn)
                // Every row but the last has a divider. With 3 rows, for example, only position 2
                // has none.
                customAlertItemBottomDivider.showOrHideByCondition(position != asyncListDiffer.currentList.lastIndex)
                customAlertItemProgressBar.showOrHideByCondition(isLoading)
                customAlertItemSwitch.showOrHideByCondition(!isLoading && !isOn)
                // The listener is cleared before isChecked is reset, so unchecking a recycled
                // switch does not fire the previous row's callback.
                customAlertItemSwitch.setOnCheckedChangeListener(null)
                customAlertItemSwitch.isChecked = false
                // Any check change, on or off, reports the row. The switch is visible only on idle
                // rows that are off.
                customAlertItemSwitch.setOnCheckedChangeListener { _: CompoundButton?, _: Boolean ->
                    if (!isLoading) {
                        onCustomAlertClickedListener.onCustomAlertClicked(customAlertType, alerts)
                    }
                }
                viewBinding.root.show()
                // A row click toggles the switch even when the switch is hidden, so rows that are
                // on still report clicks through the same listener.
                viewBinding.root.setOnClickListener { viewBinding.customAlertItemSwitch.toggle() }
            }
            viewBinding.customAlertItemIcon.clipToOutline = true
            WebMediaLoader.load(
                customAlertType.icon, viewBinding.customAlertItemIcon, viewBinding.root.context, viewBinding.root
            )
        }
    }

    /**
     * Owns the displayed list. getItemCount and bind read currentList, which changes only once a
     * submitted diff has been applied.
     */
    private val asyncListDiffer: AsyncListDiffer<CustomAlertUIModel> =
        AsyncListDiffer(this, CustomAlertUIModelDiffUtilItemCallback())

    override fun getItemCount(): Int = asyncListDiffer.currentList.size

    override fun onBindViewHolder(holder: CustomAlertViewHolder, position: Int) = holder.bind(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomAlertViewHolder {
        val binding = ItemCustomAlertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CustomAlertViewHolder(binding)
    }

    /**
     * AsyncListDiffer diffs the new list against the current one off the main thread. It ignores a
     * list instance that is already current.
     */
    fun setCustomAlertUIModels(customAlertUIModels: List<CustomAlertUIModel>) {
        asyncListDiffer.submitList(customAlertUIModels)
    }

    interface IOnCustomAlertClickedListener {
        fun onCustomAlertClicked(customAlertType: CustomAlertType, alerts: List<CCAlert>?)
    }

}
