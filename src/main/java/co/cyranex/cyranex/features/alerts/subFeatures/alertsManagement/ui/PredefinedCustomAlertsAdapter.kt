/*
 * Renders predefined custom alerts in a RecyclerView. Each row shows a title, subtitle and icon,
 * plus a switch, a locations-and-arrow pair or a progress bar, depending on the row's loading and
 * on/off flags. Lists arrive through setPredefinedCustomAlertUIModels and go to an
 * AsyncListDiffer; getItemCount and bind both read the differ's current list, so every update must
 * pass through that setter. Row interactions are forwarded to the listener given at construction:
 * switching on calls onTurnOnClicked, and the other taps call onDetailsClicked.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemPredefinedCustomAlertBinding
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.extensions.getColorByCondition
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.extensions.showOrInvisibleByCondition

class PredefinedCustomAlertsAdapter(
    private val onPredefinedCustomAlertClickListener: IOnPredefinedCustomAlertClickListener
) : RecyclerView.Adapter<PredefinedCustomAlertsAdapter.PredefinedCustomAlertViewHolder>() {

    /**
     * Diffs submitted lists against the current one and dispatches the resulting change
     * notifications to this adapter; its currentList is the adapter's only data source.
     */
    private val asyncListDiffer = AsyncListDiffer(this, PredefinedCustomAlertUIModelDiffUtilItemCallback())

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PredefinedCustomAlertViewHolder {
        val itemBinding = ItemPredefinedCustomAlertBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PredefinedCustomAlertViewHolder(
            viewBinding = itemBinding
        )
    }

    override fun onBindViewHolder(holder: PredefinedCustomAlertViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return asyncListDiffer.currentList.size
    }

    /**
     * The new list is diffed asynchronously, so item count and bound rows reflect it only once the
     * diff has been dispatched.
     */
    fun setPredefinedCustomAlertUIModels(predefinedCustomAlertUIModels: List<PredefinedCustomAlertUIModel>) {
        asyncListDiffer.submitList(predefinedCustomAlertUIModels)
    }

    inner class PredefinedCustomAlertViewHolder(private val viewBinding: ItemPredefinedCustomAlertBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(position: Int) {
            // Indexes the same currentList that getItemCount sizes, so positions handed out by
            // RecyclerView stay in range.
            val predefinedCustomAlertUIModel = asyncListDiffer.currentList[position]

            viewBinding.apply {
                predefinedCustomAlertItemTitle.setText(predefinedCustomAlertUIModel.customAlertType.name)
                predefinedCustomAlertItemTitle.setTextColor(
                    getColorByCondition(
                        predefinedCustomAlertUIModel.isLoading,
                        R.color.colorTextTertiary,
                        R.color.colorTextPrimary
                    )
                )

                predefinedCustomAlertItemSubtitle.setText(predefinedCustomAlertUIModel.subtitle)

                // The three flag combinations give exclusive layouts: loading shows only the
                // progress bar, loaded-and-on shows locations and arrow, loaded-and-off shows the
                // switch; the arrow goes invisible rather than gone, so it keeps its space.
                predefinedCustomAlertItemLocations.showOrHideByCondition(
                    !predefinedCustomAlertUIModel.isLoading && predefinedCustomAlertUIModel.isOn
                )
                predefinedCustomAlertItemArrow.showOrInvisibleByCondition(
                    !predefinedCustomAlertUIModel.isLoading && predefinedCustomAlertUIModel.isOn
                )
                // For a three-item list lastIndex is 2, so rows 0 and 1 show a divider and row 2
                // hides it while keeping its space.
                predefinedCustomAlertItemDivider.showOrInvisibleByCondition(position != asyncListDiffer.currentList.lastIndex)
                predefinedCustomAlertItemSwitch.showOrHideByCondition(
                    !predefinedCustomAlertUIModel.isLoading && !predefinedCustomAlertUIModel.isOn
                )
                predefinedCustomAlertItemProgressBar.showOrHideByCondition(
                    predefinedCustomAlertUIModel.isLoading
                )

                predefinedCustomAlertItemSwitch.apply {
                    // Detach the listener while restoring the state so binding doesn't trigger callbacks
                    setOnCheckedChangeListener(null)
                    isChecked = predefinedCustomAlertUIModel.isOn
                    setOnCheckedChangeListener { _, isChecked ->
                        if (predefinedCustomAlertUIModel.isLoading) {
                            return@setOnCheckedChangeListener
                        }

                        // Switches the row to its "on" layout right away, before the listener is
                        // told, so the row looks on without waiting for a new list.
                        if (isChecked) {
                            predefinedCustomAlertItemArrow.show()
                            predefinedCustomAlertItemLocations.show()
                            predefinedCustomAlertItemSwitch.hide()

                            onPredefinedCustomAlertClickListener.onTurnOnClicked(
                                predefinedCustomAlertUIModel
                            )
                        } else {
                            // Unchecking does not send any turn-off callback; it routes to the
                            // details callback instead.
                            onPredefinedCustomAlertClickListener.onDetailsClicked(
                                predefinedCustomAlertUIModel
                            )
                        }
                    }
                }

                // On an unchecked row, a tap toggles the switch, which fires the checked-change
                // listener above and so onTurnOnClicked; on a checked row, the tap opens details.
                root.setOnClickListener {
                    if (predefinedCustomAlertItemSwitch.isChecked) {
                        onPredefinedCustomAlertClickListener.onDetailsClicked(
                            predefinedCustomAlertUIModel
                        )
                    } else {
                        predefinedCustomAlertItemSwitch.toggle()
                    }
                }

                // Clips the icon to its view's outline, so the loaded image takes the shape of the
                // outline rather than drawing past it.
                predefinedCustomAlertItemIcon.clipToOutline = true
                WebMediaLoader.load(
                    predefinedCustomAlertUIModel.icon,
                    predefinedCustomAlertItemIcon,
                    root.context, root
                )
            }
        }
    }

    interface IOnPredefinedCustomAlertClickListener {
        fun onDetailsClicked(predefinedCustomAlertUIModel: PredefinedCustomAlertUIModel)
        fun onTurnOnClicked(predefinedCustomAlertUIModel: PredefinedCustomAlertUIModel)
    }
}
