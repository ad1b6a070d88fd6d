/*
 * Builds the settings hub screen. onCreateView inflates the binding, and onViewCreated then wires
 * every row, fills the version label and starts observing the view model's purchased subscription
 * and premium cue data. The unit system and app theme labels are read again on each resume. The
 * unit label is also refreshed when the units screen is destroyed, through a lifecycle callback
 * that onViewCreated registers on the parent fragment manager and onDestroyView removes. Inner
 * rows navigate with slide-from-right options, links open through the view model, and most row
 * clicks send a tracking event before acting.
 */
package co.cyranex.cyranex.features.settings.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentSettingsBinding
import co.cyranex.cyranex.features.events.ui.EventsFragment
import co.cyranex.cyranex.features.myPlaces.ui.MyPlacesFragment
import co.cyranex.cyranex.features.settings.di.ISettingsInjectable
import co.cyranex.cyranex.features.settings.domain.SettingsBanner
import co.cyranex.cyranex.features.unitsSettings.ui.UnitsSettingsFragment
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.ui.WeatherForecastReorderFragment
import co.cyranex.cyranex.infra.AppLinks
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.purchases.domain.Subscription
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.GooglePlayOpener
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.getDisplayNameRes
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.navigate
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import java.text.DateFormat
import java.util.Date
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Used as the log tag when loading the purchased subscription fails.
 */
private const val TAG = "SettingsFragment"

/**
 * The settings hub, opened from the toolbars' gear: each row opens a settings screen or a link.
 */
class SettingsFragment : CyraNexFragment(), ISettingsInjectable {

    /**
     * Supplies this screen's ad, link, user id, unit system, theme, subscription and banner data.
     */
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * Assigned in onCreateView, so every setup method below must run only after the view is
     * inflated.
     */
    private lateinit var viewBinding: FragmentSettingsBinding

    companion object {
        /**
         * Navigates with the host's NavController to this screen, sliding in from the right, so
         * the host must sit inside a NavHostFragment.
         */
        fun open(hostFragment: Fragment) {
            NavHostFragment.findNavController(hostFragment).navigate(
                resId = R.id.settingsFragment,
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The parent is passed only for layout parameters; the fragment manager attaches the
        // returned root itself.
        viewBinding = FragmentSettingsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An interstitial is attempted on every view creation, before any row is set up.
        viewModel.tryShowInterstitialAd()
        setToolbar()
        viewBinding.settingsFragmentConnectivityErrorLayout.bind(this)
        setInnerScreensRows()
        setLinksRows()
        setVersion()
        observeAdsFree()
        observeBanner()
        // With false, only fragments held directly by parentFragmentManager are reported, not
        // their children. Registration happens once per view and is removed in onDestroyView, so a
        // recreated view never listens twice.
        parentFragmentManager.registerFragmentLifecycleCallbacks(unitsScreenListener, false)
    }

    /**
     * The units screen saves its choice when it is destroyed, which comes after this screen has
     * resumed on the way back: the row is read again then.
     */
    private val unitsScreenListener = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentDestroyed(fragmentManager: FragmentManager, fragment: Fragment) {
            // The label is written only while this fragment still has a view, so text is never set
            // on a view that has already been torn down.
            if (fragment is UnitsSettingsFragment && view != null) setSelectedUnitSystem()
        }
    }

    override fun onDestroyView() {
        // Removed before super so the callback registered for this view cannot fire after the view
        // is gone.
        parentFragmentManager.unregisterFragmentLifecycleCallbacks(unitsScreenListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Read again on every return, so a choice made on a settings screen shows here.
        setSelectedUnitSystem()
        setSelectedAppTheme()
        // A screen view is tracked on every resume, including each return from a sub-screen.
        Tracked.Settings.Screens.Main().track()
    }

    private fun setToolbar() {
        viewBinding.settingsFragmentToolbar.apply {
            setTitle(getString(R.string.alertcenter_settingstabtitle), Gravity.START or Gravity.CENTER_VERTICAL)
            bindBackButton(this@SettingsFragment)
            // The gear is hidden because it would only reopen this same screen.
            hideSettingsButton()
        }
    }

    private fun setInnerScreensRows() = with(viewBinding) {
        settingsFragmentLocationsView.setOnClickListener {
            Tracked.Settings.Events.LocationsClicked().track()
            MyPlacesFragment.open(this@SettingsFragment)
        }
        settingsFragmentUnitsLanguageView.setOnClickListener {
            Tracked.Settings.Events.UnitsClicked().track()
            navigateTo(R.id.unitsSettingsFragment)
        }
        settingsFragmentAppThemeView.setOnClickListener {
            Tracked.Settings.Events.AppThemeClicked().track()
            navigateTo(R.id.appThemeFragment)
        }
        settingsFragmentNotificationsView.setOnClickListener {
            Tracked.Settings.Events.AlertsClicked().track()
            navigateTo(R.id.pushNotificationsSettingsFragment)
        }
        settingsFragmentReorderFeedView.setOnClickListener {
            // The reorder and calendar events rows open their screens without sending a tracking
            // event.
            WeatherForecastReorderFragment.open(this@SettingsFragment)
        }
        settingsFragmentCalendarEventsView.setOnClickListener {
            EventsFragment.open(null, this@SettingsFragment)
        }
    }

    private fun setLinksRows() = with(viewBinding) {
        settingsFragmentReviewUsView.setOnClickListener {
            Tracked.Settings.Events.ReviewUsClicked().track()
            GooglePlayOpener.openAppInPlayStore(requireContext())
        }
        settingsFragmentContactUsView.setOnClickListener {
            Tracked.Settings.Events.ContactUsClicked().track()
            viewModel.openWebUrl(AppLinks.SURVEY_URL, requireContext())
        }
        settingsFragmentAttributionView.setOnClickListener {
            Tracked.Settings.Events.AttributionClicked().track()
            viewModel.openWebUrl(AppLinks.ATTRIBUTION_URL, requireContext())
        }
        settingsFragmentTermsOfServiceView.setOnClickListener {
            Tracked.Settings.Events.TermsClicked().track()
            viewModel.openWebUrl(AppLinks.TERMS_OF_SERVICE_URL, requireContext())
        }
        settingsFragmentPrivacyPolicyView.setOnClickListener {
            Tracked.Settings.Events.PrivacyClicked().track()
            viewModel.openWebUrl(AppLinks.PRIVACY_POLICY_URL, requireContext())
        }
        settingsFragmentB2bLeadView.setOnClickListener {
            Tracked.Settings.Events.B2BClicked().track()
            // The B2B URL is read from remote config at click time and opened with
            // openExternalWebUrl, unlike the other link rows.
            viewModel.openExternalWebUrl(RemoteConfigManager.config.b2bLeadGenerationUrl, requireContext())
        }
    }

    private fun navigateTo(@IdRes destinationId: Int) {
        // Used by the inner rows that have no open helper of their own.
        findNavController().navigate(resId = destinationId, NavigationUtils.slideFromRightNavOptions)
    }

    /**
     * The app's version, with the user id that support asks for.
     */
    private fun setVersion() {
        val context = requireContext()
        // A failed package lookup or a null versionName both leave the name empty. For example,
        // version 5.2 with user id abc shows "5.2 (abc)", and a failed lookup shows " (abc)".
        val versionName = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull().orEmpty()
        viewBinding.settingsFragmentVersion.text = "$versionName (${viewModel.userId})"
    }

    private fun setSelectedUnitSystem() {
        // A null unit system, or one without a display name, clears the label.
        viewBinding.settingsFragmentUnitsLanguageSelectedUnit.text =
            viewModel.userUnitSystem?.getDisplayNameRes()?.let(::getString).orEmpty()
    }

    private fun setSelectedAppTheme() {
        // The theme is read inside a coroutine launched on viewLifecycleScope, so the label
        // changes after getAppTheme returns rather than within onResume itself.
        viewLifecycleScope.launchAndForget {
            viewBinding.settingsFragmentAppThemeSelected.text = getString(
                when (viewModel.getAppTheme()) {
                    AppTheme.Light -> R.string.theme_light
                    AppTheme.Dark -> R.string.theme_dark
                    AppTheme.SetByBatterySaver -> R.string.theme_bybatterysaver
                    AppTheme.UseSystemDefault -> R.string.theme_systemdefault
                }
            )
        }
    }

    /**
     * A held purchase shows the ads-free row with its expiration; without one the row offers the
     * purchase modal. The progress shows while the purchases load.
     */
    private fun observeAdsFree() {
        viewModel.premiumPurchasedSubscription.observe(viewLifecycleOwner) { statefulData ->
            viewBinding.settingsFragmentAdsFreeProgressBar.showOrHideByCondition(statefulData is StatefulData.Loading)
            // Loading only toggles the progress bar. An error is treated as holding no purchase,
            // so the row still offers the purchase modal.
            when (statefulData) {
                is StatefulData.Success -> applyAdsFree(statefulData.data)
                is StatefulData.Error -> {
                    LoggerFactory.get.warning(TAG, "Failed to get the purchased subscription - ${statefulData.throwable}")
                    applyAdsFree(null)
                }
                is StatefulData.Loading -> Unit
            }
        }
    }

    private fun applyAdsFree(subscription: Subscription?) = with(viewBinding) {
        val expirationDate = subscription?.expirationDate
        // The expiration line is hidden both with no subscription and with a subscription that has
        // no expiration date.
        settingsFragmentAdsFreeExpiration.showOrHideByCondition(expirationDate != null)
        settingsFragmentAdsFreeExpiration.text = expirationDate?.let(::formatExpiration).orEmpty()
        // A held subscription counts as a purchase even without an expiration date, so its row
        // becomes inert.
        if (subscription == null) {
            settingsFragmentAdsFreeView.setOnClickListener {
                // The deep link is read from remote config when the row is clicked, not when it is
                // bound.
                ActionInvoker.invoke(RemoteConfigManager.config.iapModalDeepLinkExperiment, this@SettingsFragment)
            }
        } else {
            settingsFragmentAdsFreeView.setOnClickListener(null)
            // Clearing the listener alone does not reset clickability, so this is turned off
            // separately to drop the press feedback.
            settingsFragmentAdsFreeView.isClickable = false
        }
    }

    /**
     * The result is the "until" string, a space, and the date in the device locale's medium
     * format.
     */
    private fun formatExpiration(expirationDate: Date): String =
        "${getString(R.string.all_until)} ${DateFormat.getDateInstance(DateFormat.MEDIUM).format(expirationDate)}"

    private fun observeBanner() {
        val settingsBanner = viewModel.settingsBanner
        // Without a configured banner, it is hidden once and premium cue visibility is never
        // observed.
        if (settingsBanner == null) {
            viewBinding.settingsFragmentBanner.hide()
            return
        }
        // Loading only puts the banner in its loading state without calling show. An error, or
        // cues that are not visible, hides it.
        viewModel.arePremiumCuesVisible.observe(viewLifecycleOwner) { statefulData ->
            when (statefulData) {
                is StatefulData.Success -> if (statefulData.data) showBanner(settingsBanner) else viewBinding.settingsFragmentBanner.hide()
                is StatefulData.Loading -> viewBinding.settingsFragmentBanner.setLoading(true)
                is StatefulData.Error -> viewBinding.settingsFragmentBanner.hide()
            }
        }
    }

    private fun showBanner(settingsBanner: SettingsBanner) {
        viewBinding.settingsFragmentBanner.apply {
            setBanner(settingsBanner) { banner ->
                Tracked.Settings.Events.BannerClicked().apply { adding("AnalyticsId", banner.analyticsId) }.track()
                ActionInvoker.invoke(banner.action.actionUrl, this@SettingsFragment)
            }
            // Shown only after setBanner, so the banner's content is in place before it becomes
            // visible.
            show()
        }
    }
}
