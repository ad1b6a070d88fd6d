/*
 * Routes each app launch to its first real screen once remote config has loaded or failed to load.
 * The view model decides whether a force-update or onboarding screen must come first. Otherwise
 * the activity reads the launch intent for a notification, an app-shortcut location or a deep-link
 * step queue. It then sets the selected location, records analytics for notification and widget
 * opens, and starts MainActivity in the matching way. Every route either finishes this activity or
 * starts a new task stack, so the activity serves only as a dispatcher.
 */
package co.cyranex.cyranex.infra.landingActivity.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDeepLinkBuilder

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetLocationExplainerClicked
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetSize
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUtils
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.analyticsName
import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity
import co.cyranex.cyranex.infra.landingActivity.di.ILandingInjectable
import co.cyranex.cyranex.infra.mainActivity.ui.MainActivity
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.notifications.data.HYPNotification
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "LandingActivity"

class LandingActivity : CyraNexActivity(), ILandingInjectable {

    private val viewModel by viewModel<LandingViewModel>()

    /**
     * Assigned once in continueToMainActivity and then read by the analytics and navigation
     * helpers, so those helpers must run after that assignment.
     */
    private var notificationData: HYPNotification? = null

    // Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing waits for remote config because the force-update check in the view model reads a
        // value from that config.
        waitForRemoteConfig()
    }

    override fun onDestroy() {
        setTheme(R.style.AppTheme)
        super.onDestroy()
    }

    // RemoteConfig
    private fun waitForRemoteConfig() {
        // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the activity
        // is destroyed before the wait ends.
        lifecycleScope.launchAndForget {
            try {
                viewModel.waitForRemoteConfig()
                startFlow()
            } catch (throwable: Throwable) {
                LoggerFactory.get.error(
                    TAG,
                    "Failed to wait for remote config, starting normal flow regardless... - $throwable"
                )
                startFlow()
            }
        }
    }

    // Flow
    private fun startFlow() {
        // A non-null class means force update or onboarding takes precedence, and the intent's
        // notification and deep-link data are then ignored.
        viewModel.resolveNextActivityClass()
            ?.let { continueToNextActivity(it) }
            ?: continueToMainActivity()
    }

    private fun continueToNextActivity(activityClass: Class<out Activity>) {
        // The new intent carries none of the launch extras, and finish takes this activity off the
        // back stack.
        startActivity(Intent(this, activityClass))
        finish()
    }

    // MainActivity
    private fun continueToMainActivity() {
        // A non-null result marks a notification or widget launch; null falls back to app-shortcut
        // and deep-link handling.
        notificationData = viewModel.getHYPNotification(intent.extras)

        when (notificationData) {
            null -> {
                // A shortcut location is stored before navigation so MainActivity opens with it
                // selected, whether or not a deep link is also present.
                viewModel.getAppShortcutLocation(intent)?.apply {
                    viewModel.setSelectedLocation(this)
                }

                val deepLinkJsonString = viewModel.getDeepLinkStepQueueAsJsonString(intent)
                when (deepLinkJsonString) {
                    null -> navigateToMainActivity()
                    else -> navigateToMainActivityWithDeepLinkStepQueue(deepLinkJsonString)
                }
            }
            else -> {
                // Analytics go out before navigation, and both steps read notificationData.
                reportPushAnalyticsIfNeeded()
                navigateToMainActivityWithData()
            }
        }
    }

    /**
     * The step queue reaches MainActivity as a JSON string through its dedicated starter, and this
     * activity then finishes.
     */
    private fun navigateToMainActivityWithDeepLinkStepQueue(deepLinkJsonString: String) {
        MainActivity.startWithDeepLinkStepQueue(this, deepLinkJsonString)
        finish()
    }

    private fun navigateToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun reportPushAnalyticsIfNeeded() {
        when {
            // Widget launches are tracked by action type, with the widget's type and size. Other
            // notifications are tracked as push opens only when they carry an analytics key.
            WidgetUtils.isFromWidget(intent?.extras) -> {
                when (notificationData?.actionType) {
                    HYPNotificationActionType.WidgetOpenApp -> {
                        // If the extras yield no widget type, both the type and the size are
                        // tracked as null.
                        val widgetType = WidgetUtils.getWidgetType(intent?.extras)

                        with(Tracked) {
                            Tracked.Widget.Events.MainClicked().widgetType(widgetType?.analyticsName)
                                .widgetSize(widgetType?.let { WidgetSize.get(widgetType).analyticsName })
                                .track()
                        }
                    }
                    HYPNotificationActionType.WidgetLocationExplainer -> {
                        val widgetType = WidgetUtils.getWidgetType(intent?.extras)

                        WidgetLocationExplainerClicked()
                            .widgetType(widgetType?.analyticsName)
                            .widgetSize(widgetType?.let { WidgetSize.get(widgetType).analyticsName })
                            .track()
                    }
                    HYPNotificationActionType.AirQualityPrecautions -> {
                        Tracked.Widget.Events.PrecautionsClicked().track()
                    }
                    HYPNotificationActionType.AirQualityLiveMap -> {
                        Tracked.Widget.Events.LiveMapClicked().track()
                    }
                    else -> Unit
                }
            }
            else -> notificationData?.analyticsKey
                ?.let {
                    // The target coordinates are sent only when the notification's action data
                    // carries a location; otherwise both are null.
                    with(Tracked) {
                        Tracked.Lifecycle.Events.PushNotificationOpened()
                            .alertType(it)
                            .targetLocationLat(notificationData?.location?.coordinate?.latitude)
                            .targetLocationLon(notificationData?.location?.coordinate?.longitude)
                            .track()
                    }
                }
        }
    }

    private fun navigateToMainActivityWithData() {
        // A device-location widget overrides any location in the notification with the
        // predetermined device location.
        val isDeviceLocation = WidgetUtils.isDeviceLocationWidget(intent?.extras)

        when {
            isDeviceLocation -> {
                viewModel.setSelectedLocation(Location.predeterminedDeviceLocation)
            }
            else -> {
                (notificationData?.location)?.apply {
                    viewModel.setSelectedLocation(this)
                }
            }
        }

        // The view model ignores a null content type, so nothing is stored for it.
        viewModel.storeLastPushContentType(notificationData?.contentType)

        // Builds a task stack with MainActivity at the main navigation fragment and passes the
        // notification's action bundle as arguments. Starting it through a task stack builder
        // clears the current task, this activity included, so no finish call follows.
        NavDeepLinkBuilder(this).let {
            it.setComponentName(MainActivity::class.java)
                .setGraph(R.navigation.navigation_root)
                .setDestination(R.id.mainNavigationFragment)
                .setArguments(notificationData?.createActionBundle())
                .createTaskStackBuilder()
                .startActivities(
                    ActivityOptions.makeCustomAnimation(
                        this,
                        R.anim.nav_default_enter_anim,
                        R.anim.nav_default_exit_anim
                    ).toBundle()
                )
        }
    }
}
