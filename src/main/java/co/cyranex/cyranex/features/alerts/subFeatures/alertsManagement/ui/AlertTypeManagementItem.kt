/*
 * Renders one alert-type row in a Groupie list, with title, subtitle, icon, an on/off switch and a
 * settings description that is visible only while the row is on. Switching on asks the item
 * listener for permission and flips the switch back if refused. Tapping the row opens details when
 * on and switches it on otherwise. The item keeps its own isOn, seeded from the model, which the
 * switch listener updates and bind reads back. Position decides the dividers, and
 * isSameAs/hasSameContentAs decide how Groupie diffs rows.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemAlertTypeManagementBinding
import co.cyranex.cyranex.utils.WebMediaLoader
import co.cyranex.cyranex.utils.groupie.GroupieBindableItem
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.utils.ResourceMapper
import com.xwray.groupie.Item

class AlertTypeManagementItem(private val alertTypeManagementUIModel: AlertTypeManagementUIModel) :
    GroupieBindableItem<ItemAlertTypeManagementBinding, AlertTypeManagementAdapter.IAlertTypeManagementItemListener>() {

    /**
     * Starts from the model but then follows the last accepted switch value, so a later bind of
     * this same item shows what the user chose rather than the model's initial state.
     */
    private var isOn = alertTypeManagementUIModel.isOn

    override fun getLayout(): Int = R.layout.item_alert_type_management
    override fun initializeViewBinding(view: View) = ItemAlertTypeManagementBinding.bind(view)

    override fun bind(viewBinding: ItemAlertTypeManagementBinding, position: Int) {
        viewBinding.alertTypeManagementItemTitle.text = alertTypeManagementUIModel.title
        viewBinding.alertTypeManagementItemSubtitle.text = alertTypeManagementUIModel.subtitle
        viewBinding.alertTypeManagementItemSettingsDescription.text =
            alertTypeManagementUIModel.settingsDescription

        viewBinding.alertTypeManagementItemSettingsDescriptionContainer.showOrHideByCondition(isOn)

        showTopDividerIfNeeded(viewBinding, position)
        seBottomDivider(viewBinding, position)

        // The old listener is cleared before isChecked is restored, so setting the state on a
        // reused view does not call onSwitchClick.
        viewBinding.alertTypeManagementItemSwitch.setOnCheckedChangeListener(null)
        viewBinding.alertTypeManagementItemSwitch.isChecked = isOn

        viewBinding.alertTypeManagementItemSwitch.setOnCheckedChangeListener { _, isOn ->
            val isSwitchValueAllowed =
                itemListener?.onSwitchClick(alertTypeManagementUIModel, isOn) ?: true
            // Turning off is always accepted. Turning on takes the listener's answer, or true when
            // there is no listener. Example: the listener returns false, so validated is false and
            // differs from true. toggle() then fires this listener again with false, which is
            // accepted and stored.
            val validatedIsOnValue = if (isOn) isSwitchValueAllowed else false

            if (validatedIsOnValue != isOn) {
                viewBinding.alertTypeManagementItemSwitch.toggle()
            }

            this.isOn = validatedIsOnValue
            viewBinding.alertTypeManagementItemSettingsDescriptionContainer.showOrHideByCondition(this.isOn)
        }

        // When the switch is on, a row tap opens details. When it is off, the tap toggles the
        // switch, which goes through the same permission check as a direct switch tap.
        viewBinding.root.setOnClickListener {
            if (viewBinding.alertTypeManagementItemSwitch.isChecked) {
                itemListener?.onDetailsClicked(alertTypeManagementUIModel)
            } else {
                viewBinding.alertTypeManagementItemSwitch.toggle()
            }
        }

        // Clips the icon image to its view's outline.
        viewBinding.alertTypeManagementItemIcon.clipToOutline = true
        // A local drawable found by key from mediaUrl is used first. Web loading runs only when no
        // resource id comes back.
        ResourceMapper.tryGetDrawableIdByKey(
            viewBinding.root.context,
            alertTypeManagementUIModel.icon.mediaUrl,
        )?.let {
            viewBinding.alertTypeManagementItemIcon.setImageResource(it)
        } ?: WebMediaLoader.load(
            alertTypeManagementUIModel.icon,
            viewBinding.alertTypeManagementItemIcon,
            viewBinding.root.context,
            viewBinding.root,
        )
    }

    /**
     * Identity is the alert type plus the custom settings id. Two rows of one type with different
     * custom ids are different items. Two null ids count as equal.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is AlertTypeManagementItem) return false
        return alertTypeManagementUIModel.alertType == other.alertTypeManagementUIModel.alertType &&
            alertTypeManagementUIModel.customAlertTypeSettings?.id ==
            other.alertTypeManagementUIModel.customAlertTypeSettings?.id
    }

    /**
     * The alerts list is not compared, so a change to alerts alone does not cause a rebind.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is AlertTypeManagementItem) return false
        return alertTypeManagementUIModel.isOn == other.alertTypeManagementUIModel.isOn &&
            alertTypeManagementUIModel.title == other.alertTypeManagementUIModel.title &&
            alertTypeManagementUIModel.subtitle == other.alertTypeManagementUIModel.subtitle &&
            alertTypeManagementUIModel.settingsDescription == other.alertTypeManagementUIModel.settingsDescription &&
            alertTypeManagementUIModel.icon == other.alertTypeManagementUIModel.icon &&
            alertTypeManagementUIModel.customAlertTypeSettings?.name ==
            other.alertTypeManagementUIModel.customAlertTypeSettings?.name
    }

    private fun showTopDividerIfNeeded(viewBinder: ItemAlertTypeManagementBinding, position: Int) {
        viewBinder.alertTypeManagementItemTopDivider.showOrHideByCondition(position == 0)
    }

    /**
     * Clones the root's current constraints and moves only the divider's start. Example: with 3
     * items, position 2 gives count-1 == 2, so isLastInGroup is false and the anchor is the
     * parent's start. Positions 0 and 1, or an unknown count, anchor to the icon's start.
     */
    private fun seBottomDivider(viewBinder: ItemAlertTypeManagementBinding, position: Int) {
        ConstraintSet().apply {
            clone(viewBinder.root)

            val bottomAnchorId =
                if (isLastInGroup(position)) {
                    viewBinder.alertTypeManagementItemIcon.id
                } else {
                    ConstraintSet.PARENT_ID
                }

            connect(
                viewBinder.alertTypeManagementItemBottomDivider.id,
                ConstraintSet.START,
                bottomAnchorId,
                ConstraintSet.START,
            )

            applyTo(viewBinder.root)
        }
    }

    // True unless the item is the last one of its parent group (or the count is unknown).
    private fun isLastInGroup(index: Int) = getParentItemsCount()?.minus(1) != index
}
