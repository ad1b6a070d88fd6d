/*
 * Declares the Groupie adapter for alert type management rows, typed to a listener that rows use
 * to report detail taps and switch toggles on an AlertTypeManagementUIModel.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import androidx.viewbinding.ViewBinding
import co.cyranex.cyranex.utils.groupie.GroupieAdapter
import co.cyranex.cyranex.utils.groupie.IGroupieItemListener
import com.xwray.groupie.viewbinding.GroupieViewHolder

class AlertTypeManagementAdapter :
    GroupieAdapter<GroupieViewHolder<ViewBinding>, AlertTypeManagementAdapter.IAlertTypeManagementItemListener>() {
    interface IAlertTypeManagementItemListener : IGroupieItemListener {
        fun onDetailsClicked(alertTypeManagementUIModel: AlertTypeManagementUIModel)
        /**
         * Unlike onDetailsClicked, this returns a Boolean to the calling row, alongside the
         * checked state it was asked to apply.
         */
        fun onSwitchClick(
            alertTypeManagementUIModel: AlertTypeManagementUIModel,
            isChecked: Boolean
        ): Boolean
    }
}
