/*
 * Shows the alert settings screen: a list of alert types followed by one static "create custom
 * alert" row, where each row either toggles its alert type or opens that type's detail screen. A
 * loading indicator is shown first and stays up until the view model's alertUIModels emits and the
 * adapter has applied the new list; an error emission shows the retry container instead. onResume
 * reloads alert data each time the screen comes back, and the premium state cached from the view
 * model decides whether lightning alerts may be enabled or opened. Toggles and retries go to the
 * view model, and detail screens open through the other fragments' open helpers, most of them with
 * an analytics event.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentAlertsManagementBinding
import co.cyranex.cyranex.features.alerts.subFeatures.alertsManagement.di.IAlertsManagementInjectable
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.precipitationProbabilityChange.ui.PrecipitationProbabilityChangeAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.temperatureChange.ui.TemperatureChangeAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.ui.CreateCustomAlertStaticAdapter
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.ui.CustomAlertTemplatesFragment
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.ui.PredefinedCustomAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.lightning.ui.LightningAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.precipitation.ui.PrecipitationAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.severeWeather.ui.SevereWeatherAlertsManagementFragment
import co.cyranex.cyranex.features.alerts.subFeatures.tomorrowsForecast.ui.TomorrowsForecastAlertsManagementFragment
import co.cyranex.cyranex.features.connectivityError.ui.ConnectivityErrorView
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.alerts.domain.AlertType
import co.cyranex.cyranex.services.alertsSettings.data.CustomAlertTypeSettings
import co.cyranex.cyranex.services.analytics.IViewPagerTabAnalyticsReportFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.navigate
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.showOrHideByCondition
import co.cyranex.statefulLiveData.core.StatefulData
import org.rewedigital.katana.androidx.viewmodel.viewModel

class AlertsManagementFragment : CyraNexFragment(), IAlertsManagementInjectable,
    IViewPagerTabAnalyticsReportFragment {
    companion object {

        /**
         * Navigates with the host fragment's NavController and a slide-from-right transition, so
         * hostFragment must sit inside a NavHostFragment or findNavController throws.
         */
        fun open(hostFragment: Fragment) {
            NavHostFragment.findNavController(hostFragment).navigate(
                resId = R.id.alertsManagementFragment, NavigationUtils.slideFromRightNavOptions
            )
        }
    }

    private lateinit var viewBinding: FragmentAlertsManagementBinding
    /**
     * Read by the switch and lightning handlers when they are called. It stays false until the
     * view model reports success, and an error resets it to false, so lightning stays gated until
     * premium is confirmed.
     */
    private var isPremiumUser = false
    /**
     * Set once the first adapter change has scrolled the list to the top. It is a fragment field
     * and is never reset, so later changes, and a recreated view, keep the user's scroll position.
     */
    private var scrolledAlertsListForTheFirstTime = false

    private val viewModel: AlertsManagementViewModel by viewModel()

    /**
     * These adapters are created lazily on first use in setAlertsList. The same instances are then
     * reused if the fragment's view is destroyed and created again.
     */
    private val alertAdapterListener by lazy {
        createAlertsAdapterItemListener()
    }

    private val alertsAdapter by lazy {
        createAlertTypeManagementAdapter(alertAdapterListener)
    }

    private val createCustomAlertStaticAdapter by lazy {
        createCreateCustomAlertStaticAdapter()
    }

    /**
     * Alert rows come first and the create-custom-alert row is appended after them, so the call to
     * action always ends the list.
     */
    private val customAlertsConcatAdapter by lazy {
        ConcatAdapter(alertsAdapter, createCustomAlertStaticAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so it runs once per fragment instance
        // instead of once per view creation.
        viewModel.observeOnChangeToOnlineConnectivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentAlertsManagementBinding.inflate(inflater, container, false)

        // Stops the main content's LayoutTransition from also animating its ancestors. This needs
        // the main content layout to have a LayoutTransition, or the call fails on a null value.
        disableAnimateParentHierarchy()
        return viewBinding.root
    }

    private fun disableAnimateParentHierarchy() {
        viewBinding.alertsManagementFragmentMainContent.layoutTransition.setAnimateParentHierarchy(
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown before the observers attach, so the screen is not blank while the first data
        // loads.
        setLoadingState(true)
        setAlertsList()
        observePremiumUserState()
        observeAlerts()
        setListener()
        setupConnectivityErrorView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so changes made in a detail screen appear when the user comes back
        // to this list.
        viewModel.loadAlertsData()
    }

    override fun reportScreenName() {
        with(Tracked) {
            // Reports this screen as the "Settings" tab of the alert center.
            Tracked.AlertCenter.Events.TabClicked().tabName("Settings").track()
        }
    }

    private fun setAlertsList() {
        viewBinding.alertsManagementFragmentAlertsList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = customAlertsConcatAdapter
            // With no item animator, rows do not animate when async updates rebind them.
            itemAnimator = null
        }
        // Scroll the list to the top on its first data change only
        customAlertsConcatAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            // ConcatAdapter forwards any of these notifications from either child adapter, so
            // whichever one arrives first triggers the single scroll to the top.
            override fun onChanged() {
                scrollToTopIfFirstTime()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                scrollToTopIfFirstTime()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                scrollToTopIfFirstTime()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                scrollToTopIfFirstTime()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                scrollToTopIfFirstTime()
            }

            private fun scrollToTopIfFirstTime() {
                if (!scrolledAlertsListForTheFirstTime) {
                    viewBinding.alertsManagementFragmentAlertsList.scrollToPosition(0)
                    scrolledAlertsListForTheFirstTime = true
                }
            }
        })
    }


    private fun observePremiumUserState() {
        viewModel.isPremiumUser.observe(viewLifecycleOwner) {
            // Loading emissions leave the cached value unchanged.
            if (it is StatefulData.Success) {
                isPremiumUser = it.data
            } else if (it is StatefulData.Error) {
                isPremiumUser = false
            }
        }
    }

    private fun observeAlerts() {
        viewModel.loadPredefinedAlertTypes()
        observeAlertTypeUIModels()
    }

    private fun setListener() {
        viewBinding.alertsManagementFragmentErrorTryAgain.setOnClickListener {
            viewModel.retryLoadingAlertsManagement()
        }
    }

    private fun observeAlertTypeUIModels() {
        viewModel.alertUIModels.observe(viewLifecycleOwner) {
            if (it is StatefulData.Success) {
                // Loading and error views are cleared only in the completion callback. The spinner
                // therefore stays visible until the adapter has finished applying the new list.
                alertsAdapter.updateAsync(it.data) {
                    setLoadingState(false)
                    setErrorState(false)
                }
            } else if (it is StatefulData.Loading) {
                // Each branch shows at most one of the loading and error views. Success hides both
                // of them once its update completes.
                setLoadingState(true)
                setErrorState(false)
            } else if (it is StatefulData.Error) {
                setLoadingState(false)
                setErrorState(true)
            }
        }
    }

    private fun setupConnectivityErrorView() {
        viewBinding.alertsManagementFragmentConnectivityErrorLayout.bind(this)
    }

    private fun setErrorState(showError: Boolean) {
        viewBinding.alertsManagementFragmentErrorContainer.showOrHideByCondition(showError)
    }

    private fun setLoadingState(isLoading: Boolean) {
        viewBinding.alertsManagementFragmentLoading.showOrHideByCondition(isLoading)
    }

    private fun createAlertsAdapterItemListener() =
        object : AlertTypeManagementAdapter.IAlertTypeManagementItemListener {

            // The return value reports whether the switch change is accepted. For example, with
            // isChecked true, a Lightning row and isPremiumUser false, the premium flow starts and
            // false is returned. With isChecked false for Lightning, the check is skipped, so
            // turning lightning off is always allowed.
            override fun onSwitchClick(
                alertTypeManagementUIModel: AlertTypeManagementUIModel,
                isChecked: Boolean
            ): Boolean {
                //Do not allow user to enable lightning while not subscribed
                if (isChecked && alertTypeManagementUIModel.alertType == AlertType.Lightning &&
                    !isPremiumUser
                ) {
                    viewModel.invokePremiumTriggerAction(this@AlertsManagementFragment)
                    return false
                }
                // For any other case, the view model enables or disables the type for all
                // locations, and true is returned without waiting for the result.
                viewModel.launchEnableAlertTypeAndSetAlertsForAllLocations(
                    alertTypeManagementUIModel, isChecked, this@AlertsManagementFragment
                )
                return true
            }

            override fun onDetailsClicked(alertTypeManagementUIModel: AlertTypeManagementUIModel) {
                openSettingsForType(alertTypeManagementUIModel)
            }
        }

    private fun createAlertTypeManagementAdapter(
        itemListener: AlertTypeManagementAdapter.IAlertTypeManagementItemListener
    ) =
        AlertTypeManagementAdapter().apply {
            this.itemListener = itemListener
        }

    private fun openSettingsForType(alertTypeManagementUIModel: AlertTypeManagementUIModel) {
        // Both precipitation types share one screen. Any other alert type has no detail screen,
        // and the click does nothing.
        when (alertTypeManagementUIModel.alertType) {
            AlertType.DailySummary -> openTomorrowsForecastAlertsManagementFragment()
            AlertType.SevereWeather -> openSevereWeatherAlertsManagementFragment()
            AlertType.PrecipitationAlways, AlertType.PrecipitationOneTime ->
                openPrecipitationAlertsManagementFragment()
            AlertType.Lightning -> onLightningAlertClick()
            AlertType.Custom -> openSettingsForCustomAlertType(alertTypeManagementUIModel)
            else -> {
                //N.A
            }
        }
    }

    private fun openSettingsForCustomAlertType(alertTypeManagementUIModel: AlertTypeManagementUIModel) {
        val customAlertType = alertTypeManagementUIModel.customAlertTypeSettings
        // Repeats the caller's type check. Custom rows whose settings are null are ignored.
        if (alertTypeManagementUIModel.alertType == AlertType.Custom &&
            customAlertType != null
        ) {
            // Predefined custom types open a shared management screen. User-created types open an
            // editor chosen by their weather data type, which receives the row's existing alerts.
            if (customAlertType.isPredefined) {
                PredefinedCustomAlertsManagementFragment.open(
                    customAlertType, this
                )
            } else {
                openSettingsForNonPredefinedCustomAlertType(customAlertType, alertTypeManagementUIModel)
            }
        }
    }

    private fun openSettingsForNonPredefinedCustomAlertType(
        customAlertType: CustomAlertTypeSettings,
        alertTypeManagementUIModel: AlertTypeManagementUIModel
    ) {
        // Only temperature and precipitation-probability types have editors; any other data type
        // does nothing.
        when (customAlertType.weatherDataType) {
            WeatherDataType.Temperature -> {
                TemperatureChangeAlertsManagementFragment.openWithExistingType(
                    customAlertType, alertTypeManagementUIModel.alerts, this
                )
            }
            WeatherDataType.PrecipitationProbability -> {
                PrecipitationProbabilityChangeAlertsManagementFragment.openWithExistingType(
                    customAlertType, alertTypeManagementUIModel.alerts, this
                )
            }
            else -> {
                //N.A
            }
        }
    }

    private fun openTomorrowsForecastAlertsManagementFragment() {
        TomorrowsForecastAlertsManagementFragment.open(this)
        Tracked.Alerts.Events.DailyClicked().track()
    }

    private fun openSevereWeatherAlertsManagementFragment() {
        SevereWeatherAlertsManagementFragment.open(this)
        Tracked.Alerts.Events.SevereClicked().track()
    }

    private fun openPrecipitationAlertsManagementFragment() {
        PrecipitationAlertsManagementFragment.open(this)
        Tracked.Alerts.Events.PrecipClicked().track()
    }

    private fun onLightningAlertClick() {
        // Lightning details follow the same premium gate as the switch: non-premium users get the
        // premium trigger instead of the screen.
        if (isPremiumUser) {
            LightningAlertsManagementFragment.open(this)
        } else {
            viewModel.invokePremiumTriggerAction(this)
        }
    }

    private fun createCreateCustomAlertStaticAdapter() =
        CreateCustomAlertStaticAdapter(getString(R.string.alertscenter_customalertscta),
            object : CreateCustomAlertStaticAdapter.ICreateCustomAlertOnClickListener {
                override fun onCreateCustonAlertClick() {
                    // The templates screen is opened from the parent fragment rather than from
                    // this one. If this fragment has no parent, the click does nothing.
                    parentFragment?.let {
                        CustomAlertTemplatesFragment.open(
                            it
                        )
                    }
                }
            })
}
