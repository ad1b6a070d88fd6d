/*
 * Renders a section header for the alert type management list from a string resource id.
 * initializeViewBinding wraps the inflated header layout in its binding, and bind then resolves
 * the title through the root view and writes it into the title text view.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import android.view.View
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ItemAlertTypeManagementHeaderBinding
import co.cyranex.cyranex.utils.extensions.getString
import co.cyranex.cyranex.utils.groupie.GroupieBindableItem
import co.cyranex.cyranex.utils.groupie.IGroupieItemListener

/**
 * Uses only the base IGroupieItemListener, since the header has no actions of its own.
 */
class AlertTypeManagementHeaderItem(private val titleRes: Int) :
    GroupieBindableItem<ItemAlertTypeManagementHeaderBinding, IGroupieItemListener>() {
    override fun getLayout() = R.layout.item_alert_type_management_header
    override fun bind(viewBinding: ItemAlertTypeManagementHeaderBinding, position: Int) {
        // The title is resolved on every bind, so a recycled view holder always shows this item's
        // text.
        viewBinding.alertTypeManagementHeaderItemTitle.text = viewBinding.root.getString(titleRes)
    }
    override fun initializeViewBinding(view: View) = ItemAlertTypeManagementHeaderBinding.bind(view)
}
