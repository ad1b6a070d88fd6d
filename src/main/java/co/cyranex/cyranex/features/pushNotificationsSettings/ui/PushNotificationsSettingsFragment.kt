/*
 * Shows the notification settings screen: a titled toolbar with a back button, two switches and a
 * shortcut to alert management. The view model comes from the Katana module that the injectable
 * interface adds. Each switch takes its starting state from the view model, and user changes are
 * written back to it. All wiring happens in onViewCreated, after onCreateView has inflated the
 * binding, because every setup method reads viewBinding.
 */
package co.cyranex.cyranex.features.pushNotificationsSettings.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentPushNotificationsSettingsBinding
import co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui.AlertsTabContainerFragment
import co.cyranex.cyranex.features.alerts.subFeatures.alertsTabContainer.ui.AlertsTabContainerFragment.AlertsTabContainerTab
import co.cyranex.cyranex.features.pushNotificationsSettings.di.IPushNotificationsSettingslInjectable
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import org.rewedigital.katana.androidx.viewmodel.viewModel

class PushNotificationsSettingsFragment : CyraNexFragment(), IPushNotificationsSettingslInjectable {
    /**
     * Set in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var viewBinding: FragmentPushNotificationsSettingsBinding
    private val viewModel: PushNotificationsSettingsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentPushNotificationsSettingsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar()
        setShowOngoingNotificationSwitch()
        setAllowPushNotificationsSwitch()
        setAlertCenterShortcut()
    }

    private fun setAlertCenterShortcut() {
        viewBinding.pushNotificationsSettingsFragmentAlertCenterShortcut.setOnClickListener {
            Tracked.NotificationsSettings.Events.AlertsCenterClicked().track()
            // The click is tracked first, then the alerts screen opens directly on its Management
            // tab.
            AlertsTabContainerFragment.open(fragment = this@PushNotificationsSettingsFragment, tab = AlertsTabContainerTab.Management)
        }
    }

    private fun setAllowPushNotificationsSwitch() {
        viewBinding.pushNotificationsSettingsFragmentAllowPushNotificationsSwitch.run {
            // The checked state is set before the listener is attached, so this first assignment
            // does not call setAllowNotifications.
            isChecked = viewModel.isPushNotificationsEnabled()
            setOnCheckedChangeListener { _, allow -> viewModel.setAllowNotifications(allow) }
        }
    }

    private fun setShowOngoingNotificationSwitch() {
        viewBinding.pushNotificationsSettingsFragmentAllowOngoingNotificationSwitch.isChecked = viewModel.isOngoingNotificationEnabled()

        // Clicks go to the container, not the switch: the code toggles the switch itself, then
        // sends its new checked value to the view model.
        viewBinding.pushNotificationsSettingsFragmentAllowOngoingNotificationContainer.setOnClickListener {
            viewBinding.pushNotificationsSettingsFragmentAllowOngoingNotificationSwitch.toggle()
            viewModel.setOngoingWeatherNotificationEnabled(viewBinding.pushNotificationsSettingsFragmentAllowOngoingNotificationSwitch.isChecked)
        }
    }

    private fun setToolbar() {
        viewBinding.pushNotificationsSettingsFragmentToolbar.run {
            setTitle(getString(R.string.settings_notifications), Gravity.START or Gravity.CENTER_VERTICAL)
            bindBackButton(this@PushNotificationsSettingsFragment)
        }
    }
}
