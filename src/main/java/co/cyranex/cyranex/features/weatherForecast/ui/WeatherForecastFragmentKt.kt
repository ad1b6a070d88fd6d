/*
 * Drives the Forecast tab. The view model's weather data picks one of four layouts, and its feed
 * order decides which cards fill the inner container and in what order. Cards come from
 * per-feature UI controllers built with this fragment. The fragment asks them for card views when
 * it builds the feed, and tells them to observe their data each time a view is restored.
 * Notification arguments are read on resume and on tab selection, and are acted on only while a
 * view exists.
 */
@file:JvmName("WeatherForecastFragmentKt")

package co.cyranex.cyranex.features.weatherForecast.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import co.cyranex.cyranex.databinding.FragmentWeatherForecastBinding
import co.cyranex.cyranex.features.MeasurementType
import co.cyranex.cyranex.features.rating.ui.RatingDialogFragment
import co.cyranex.cyranex.features.toolbars.mainNavigationToolbar.ui.MainNavigationToolbarView
import co.cyranex.cyranex.features.weatherForecast.activitiesForecast.ui.ActivitiesForecastUIController
import co.cyranex.cyranex.features.weatherForecast.adsForecast.ui.AdsForecastUIController
import co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui.DailyForecastUIController
import co.cyranex.cyranex.features.weatherForecast.di.IWeatherForecastInjectable
import co.cyranex.cyranex.features.weatherForecast.healthForecast.ui.HealthForecastUIController
import co.cyranex.cyranex.features.weatherForecast.hourlyForecast.ui.HourlyForecastUIController
import co.cyranex.cyranex.features.weatherForecast.inAppMessagingHelper.ui.InAppMessagingForecastUIController
import co.cyranex.cyranex.features.weatherForecast.inAppPurchase.ui.InAppPurchaseForecastUIController
import co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui.LightningAlertUIController
import co.cyranex.cyranex.features.weatherForecast.mapForecast.ui.MapForecastUIController
import co.cyranex.cyranex.features.weatherForecast.pollenForecast.ui.PollenForecastUIController
import co.cyranex.cyranex.features.weatherForecast.precipitationForecast.ui.PrecipitationForecastUIController
import co.cyranex.cyranex.features.weatherForecast.realtimeForecast.ui.RealtimeForecastUIController
import co.cyranex.cyranex.features.weatherForecast.reportForecast.ui.ReportForecastUIController
import co.cyranex.cyranex.features.weatherForecast.severeWeatherAlertsForecast.ui.SevereWeatherAlertsForecastUIController
import co.cyranex.cyranex.features.weatherForecast.snowForecast.ui.SnowForecastUIController
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain.ForecastFeedComponent
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.ui.WeatherForecastReorderFragment
import co.cyranex.cyranex.infra.mainNavigation.ui.NavigationFragment
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment
import co.cyranex.cyranex.services.ads.ui.AdView
import co.cyranex.cyranex.services.analytics.TrackableScreen
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.notifications.NotificationActionUtils
import co.cyranex.cyranex.services.notifications.NotificationArguments
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import co.cyranex.statefulLiveData.core.StatefulData
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Log tag for the warning written when collecting the feed order fails.
 */
private const val  TAG = "WeatherForecastFragment"
val DEFAULT_MEASUREMENT_TYPE = MeasurementType.Temperature
/**
 * Bottom margin placed after every card in buildFeed. It is converted from dp to pixels once, when
 * this file's top-level values are initialized.
 */
internal val DYNAMIC_CARDS_PADDING = 16.dpToPx()

/**
 * The Forecast tab: a feed of cards for the selected location, in the order that
 * [WeatherForecastViewModel.feedOrderFlow] gives. Each card comes from the UI controller of its
 * [ForecastFeedComponent].
 */
class WeatherForecastFragment : NavigationFragment<FragmentWeatherForecastBinding>(), IWeatherForecastInjectable {

    private val viewModel: WeatherForecastViewModel by viewModel()

    val viewBinding: FragmentWeatherForecastBinding get() = uiIntensiveViewBinding

    override val analyticsTrackableScreen: TrackableScreen = Tracked.Forecast.Screens.Main()

    // region UI controllers
    // Lazy: each one is made on first use, once the fragment is attached.
    private val realtimeForecastUIController by lazy { RealtimeForecastUIController(this) }
    private val severeWeatherAlertsForecastUIController by lazy { SevereWeatherAlertsForecastUIController(this) }
    private val lightningAlertUIController by lazy { LightningAlertUIController(this) }
    private val precipitationForecastUIController by lazy { PrecipitationForecastUIController(this) }
    private val hourlyForecastUIController by lazy { HourlyForecastUIController(this) }
    private val healthForecastUIController by lazy { HealthForecastUIController(this) }
    private val pollenForecastUIController by lazy { PollenForecastUIController(this) }
    // One controller serves both ad cards. createCard passes the small or large layout type
    // depending on the feed component.
    private val adsForecastUIController by lazy { AdsForecastUIController(this) }
    private val activitiesForecastUIController by lazy { ActivitiesForecastUIController(this) }
    private val dailyForecastUIController by lazy { DailyForecastUIController(this) }
    private val inAppMessagingForecastUIController by lazy { InAppMessagingForecastUIController(this) }
    private val inAppPurchaseForecastUIController by lazy { InAppPurchaseForecastUIController(this) }
    private val snowForecastUIController by lazy { SnowForecastUIController(this) }
    private val mapForecastUIController by lazy { MapForecastUIController(this) }
    private val reportForecastUIController by lazy { ReportForecastUIController(this) }
    // endregion

    /**
     * The order the feed was last built in. The same order is not built twice, since the
     * controllers keep every card they create.
     */
    private var builtFeedOrder: List<ForecastFeedComponent>? = null
    // Makes the ScreenScrolled event fire at most once per tab selection.
    // onNavigationFragmentSelected resets it; a new view does not.
    private var didReportScroll = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so that it follows the fragment's resume and pause.
        inAppMessagingForecastUIController
        // Set up here and disposed in onDestroy, so in-app purchase handling spans the fragment's
        // whole life rather than each view's.
        inAppPurchaseForecastUIController.setupInAppPurchaseUIController()
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy, mirroring the setup done after super.onCreate.
        inAppPurchaseForecastUIController.disposeInAppPurchaseUIController()
        super.onDestroy()
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentWeatherForecastBinding.inflate(inflater, container, false)

    override fun onViewRecreated(view: View, savedInstanceState: Bundle?) {
        // A new binding starts with an empty container. Clearing the remembered order makes the
        // next emitted order rebuild the cards, even if it equals the one built for the previous
        // view.
        builtFeedOrder = null
        viewBinding.weatherForecastFragmentErrorLayout.errorLayoutTryAgain.setOnClickListener {
            // The reload result comes back through selectedLocationWeatherData, which
            // observeContent turns into a content type.
            viewModel.loadWeatherData()
        }
        viewBinding.weatherForecastFragmentReorderFeed.setOnClickListener {
            WeatherForecastReorderFragment.open(this)
        }
        // The listener can be called without any vertical movement. For example, scrollY 0 and
        // oldScrollY 0 does not count, while 0 then 40 reports the event and sets the flag.
        viewBinding.weatherForecastFragmentFeedScrollView.addOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (!didReportScroll && scrollY != oldScrollY) {
                didReportScroll = true
                Tracked.Forecast.Events.ScreenScrolled().track()
            }
        }
        // In-app messaging is set up per view here, rather than in observeFeeds with the other
        // controllers.
        inAppMessagingForecastUIController.setupInAppMessaging()
    }

    override fun onViewRestored(view: View, savedInstanceState: Bundle?) {
        // The connectivity error layout gets the flag saying whether weather data exists for
        // offline use.
        viewBinding.weatherForecastFragmentConnectivityErrorLayout.bind(this, viewModel.isThereWeatherDataForOfflineMode)
        observeContent()
        observeFeedOrder()
        observeFeeds()
        // New orders produced by this refresh reach the feed through observeFeedOrder's collector.
        viewModel.refreshDynamicFeedOrderIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        inAppMessagingForecastUIController.showInAppMessagingIfNeeded()
        // Notification data is also checked in onNavigationFragmentSelected, so it is caught
        // whether the tab resumes or is selected.
        handleNotificationDataIfNeeded()
    }

    override fun setNavigationToolbar(navigationToolbarableFragment: INavigationToolbarableFragment) {
        // The main navigation toolbar is shown expanded, not floating, and with the saved
        // locations bar.
        val mainNavigationToolbar = navigationToolbarableFragment.askForAnyToolbar(
            INavigationToolbarableFragment.NavigationToolbarType.MainNavigation
        ) as MainNavigationToolbarView
        mainNavigationToolbar.setExpanded(true)
        mainNavigationToolbar.setFloatingStyle(false)
        mainNavigationToolbar.showSavedLocationsBar(true)
    }

    override fun onNavigationFragmentSelected(wasFragmentJustAdded: Boolean, wasReselected: Boolean) {
        super.onNavigationFragmentSelected(wasFragmentJustAdded, wasReselected)
        // Lets the next scroll in this selection report ScreenScrolled again.
        didReportScroll = false
        if (wasReselected) {
            // Selecting the tab that is already shown brings the feed back to the top.
            viewBinding.weatherForecastFragmentFeedScrollView.smoothScrollTo(0, 0)
        }
        handleNotificationDataIfNeeded()
    }

    // region Content

    private fun observeContent() {
        // Two steps: data becomes a content type stored in the view model, and the contentType
        // observer below shows it. For example, Loading that still carries earlier
        // LocationWeatherData maps to Main, so the old feed stays visible.
        viewModel.selectedLocationWeatherData.observe(viewLifecycleOwner) { statefulData ->
            viewModel.setContent(getContentType(statefulData))
        }
        viewModel.contentType.observe(viewLifecycleOwner) { contentType ->
            showContent(contentType)
            // Rating is only offered while the feed itself is on screen.
            if (contentType == WeatherForecastContentType.Main) askForRatingIfNeeded()
        }
    }

    /**
     * Data already at hand is shown while it reloads. A failed load shows the error, or asks for
     * a location when it failed for want of the device location.
     */
    private fun getContentType(statefulData: StatefulData<LocationWeatherData>?) = when (statefulData) {
        is StatefulData.Success -> WeatherForecastContentType.Main
        is StatefulData.Loading ->
            if (statefulData.loadingData is LocationWeatherData) WeatherForecastContentType.Main
            else WeatherForecastContentType.Loading
        is StatefulData.Error ->
            if (viewModel.isDeviceLocationError()) WeatherForecastContentType.NotSetLocation
            else WeatherForecastContentType.Error
        else -> WeatherForecastContentType.Loading
    }

    // Everything is hidden first, so exactly one state stays visible. Main shows both the scroll
    // view and the reorder button.
    private fun showContent(contentType: WeatherForecastContentType) = with(viewBinding) {
        weatherForecastFragmentFeedScrollView.hide()
        weatherForecastFragmentReorderFeed.hide()
        weatherForecastFragmentLoadingLayout.root.hide()
        weatherForecastFragmentErrorLayout.root.hide()
        weatherForecastFragmentNotSetLocationLayout.root.hide()
        when (contentType) {
            WeatherForecastContentType.Main -> {
                weatherForecastFragmentFeedScrollView.show()
                weatherForecastFragmentReorderFeed.show()
            }
            WeatherForecastContentType.Loading -> weatherForecastFragmentLoadingLayout.root.show()
            WeatherForecastContentType.Error -> weatherForecastFragmentErrorLayout.root.show()
            WeatherForecastContentType.NotSetLocation -> weatherForecastFragmentNotSetLocationLayout.root.show()
        }
    }

    private fun askForRatingIfNeeded() {
        // Main can be emitted again, for example when a new view re-observes contentType. The tag
        // lookup keeps a second rating dialog from stacking on one already shown.
        if (parentFragmentManager.findFragmentByTag(RATING_DIALOG_TAG) != null) return
        if (viewModel.shouldAskForRating()) {
            RatingDialogFragment().show(parentFragmentManager, RATING_DIALOG_TAG)
        }
    }

    // endregion

    // region Feed

    private fun observeFeedOrder() {
        // The coroutine runs in the view's lifecycle scope, so it ends with the view. Its
        // cancellation is expected and is not logged.
        viewLifecycleScope.launchAndForget {
            try {
                // Every emission calls finishedFeedCreation, even a skipped one. An empty list, or
                // one equal to builtFeedOrder, leaves the existing cards in place.
                viewModel.feedOrderFlow.collect { feedOrder ->
                    if (feedOrder.isNotEmpty() && feedOrder != builtFeedOrder) buildFeed(feedOrder)
                    viewModel.finishedFeedCreation()
                }
            } catch (e: Throwable) {
                // Any other failure is logged. Because the catch ends the coroutine, later orders
                // are not collected for this view.
                if (!e.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(TAG, "Failed to observe the feed order - $e")
                }
            }
        }
    }

    private fun buildFeed(feedOrder: List<ForecastFeedComponent>) {
        // Recorded before the cards are added, so observeFeedOrder compares later orders against
        // this one.
        builtFeedOrder = feedOrder
        val container = viewBinding.weatherForecastFragmentInnerContainer
        // Old cards are removed first. The controllers may return the same card views again, which
        // are re-added in the new order.
        container.removeAllViews()
        // Unknown yields no card and is skipped. A card still attached to another parent is
        // detached first, because an Android view can have only one parent.
        feedOrder.forEach { component ->
            val card = createCard(component) ?: return@forEach
            (card.parent as? ViewGroup)?.removeView(card)
            // Cards span the container's width and wrap their height. Each one, including the
            // last, is followed by DYNAMIC_CARDS_PADDING: three cards leave three margins.
            container.addView(
                card,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { bottomMargin = DYNAMIC_CARDS_PADDING }
            )
        }
    }

    // Maps a feed component to its controller's card. Reading a lazy controller here creates it on
    // first use. Unknown returns null.
    private fun createCard(component: ForecastFeedComponent): View? = when (component) {
        ForecastFeedComponent.ForecastRealtime -> realtimeForecastUIController.createRealtimeView()
        ForecastFeedComponent.SevereWeatherCard -> severeWeatherAlertsForecastUIController.createSevereWeatherEventsCardView()
        ForecastFeedComponent.LightningsCard -> lightningAlertUIController.createLightningsContainerView()
        ForecastFeedComponent.NowcastCard -> precipitationForecastUIController.createNowcastCard()
        ForecastFeedComponent.HourlySummaryCard -> hourlyForecastUIController.createHourlySummaryCard()
        ForecastFeedComponent.HealthCard -> healthForecastUIController.createHealthCard()
        ForecastFeedComponent.PollenCard -> pollenForecastUIController.createPollenCard()
        ForecastFeedComponent.AdSmallCard -> adsForecastUIController.createAdView(AdView.AdLayoutType.SmallNoMedia)
        ForecastFeedComponent.ActivitiesCard -> activitiesForecastUIController.createActivitiesCard()
        ForecastFeedComponent.DailyCard -> dailyForecastUIController.createNextDaysCard()
        ForecastFeedComponent.AdLargeCard -> adsForecastUIController.createAdView(AdView.AdLayoutType.Large)
        ForecastFeedComponent.EmbeddedInAppMessage -> inAppMessagingForecastUIController.createInAppMessagesContainerView()
        ForecastFeedComponent.IAPTableCard -> inAppPurchaseForecastUIController.createInAppPurchaseCard()
        ForecastFeedComponent.SnowAccumulationCard -> snowForecastUIController.createSnowAccumulationCard()
        ForecastFeedComponent.MapCard -> mapForecastUIController.createMapCard()
        ForecastFeedComponent.ReportCard -> reportForecastUIController.createReportCard()
        ForecastFeedComponent.Unknown -> null
    }

    /**
     * The controllers observe for the current view's lifecycle, so this runs for every view.
     */
    private fun observeFeeds() {
        // On the first view, this call creates every controller that createCard has not already
        // created. In-app messaging is not listed here; it is set up in onViewRecreated.
        realtimeForecastUIController.observeForecast()
        severeWeatherAlertsForecastUIController.observeSevereWeatherAlertsForecastUIModel()
        lightningAlertUIController.observeLightning()
        precipitationForecastUIController.observeNowcast()
        hourlyForecastUIController.observeHourlyForecast()
        healthForecastUIController.observeHealthForecast()
        pollenForecastUIController.observePollenForecast()
        adsForecastUIController.observeForecastAds()
        activitiesForecastUIController.observeActivitiesForecast()
        dailyForecastUIController.observeDailyForecast()
        inAppPurchaseForecastUIController.observeInAppPurchaseCards()
        snowForecastUIController.observeSnowAccumulationForecast()
        mapForecastUIController.observeMapForecast()
        reportForecastUIController.observeWeatherReports()
    }

    // endregion

    // region Notifications

    /**
     * Notification data that the main navigation hands on to this tab: a severe weather alert, a
     * tracked forecast day or the air quality precautions of a widget.
     */
    private fun handleNotificationDataIfNeeded() {
        // Without arguments there is no notification data to handle.
        val safeArguments = arguments ?: return
        // The handlers below rely on viewLifecycleOwner, which is unavailable while no view
        // exists. The data stays in the arguments and is tried again on the next resume or
        // selection.
        if (view == null) return
        // Arguments without a notification action type are ignored.
        val actionType = NotificationActionUtils.getNotificationActionType(safeArguments) ?: return
        when (actionType) {
            // Severe weather is passed on at once with the arguments. The action type is not
            // removed from the arguments here.
            HYPNotificationActionType.ActionSevereWeather ->
                severeWeatherAlertsForecastUIController.handleSevereWeatherNotification(actionType, safeArguments)
            HYPNotificationActionType.ActionForecastTracker -> {
                // The action type is removed before waiting. A later resume or reselect then finds
                // nothing and does not queue a second observer.
                safeArguments.remove(NotificationArguments.HYP_ACTION_TYPE)
                // Handling waits for the first successful load. If the LiveData already holds
                // Success, it is delivered once the view's lifecycle is started.
                viewModel.selectedLocationWeatherData.observeSuccessOnce {
                    dailyForecastUIController.handleForecastTrackerNotification(actionType, safeArguments)
                }
            }
            HYPNotificationActionType.AirQualityPrecautions -> {
                // Removed for the same reason as the tracker case: each notification opens the
                // weather guide only once.
                safeArguments.remove(NotificationArguments.HYP_ACTION_TYPE)
                viewModel.selectedLocationWeatherData.observeSuccessOnce {
                    healthForecastUIController.postOpenWeatherGuide()
                }
            }
            else -> Unit
        }
    }

    /**
     * Runs [action] once, on the first success of the selected location's weather data.
     */
    private fun androidx.lifecycle.LiveData<StatefulData<LocationWeatherData>>.observeSuccessOnce(action: () -> Unit) {
        // Captured because, inside the anonymous observer, this refers to the observer itself.
        val liveData = this
        observe(viewLifecycleOwner, object : androidx.lifecycle.Observer<StatefulData<LocationWeatherData>> {
            override fun onChanged(value: StatefulData<LocationWeatherData>) {
                // Loading and Error values are ignored, and the observer stays registered until a
                // Success arrives.
                if (value !is StatefulData.Success) return
                // The observer is removed before the action runs, so the action runs at most once.
                // If the view is destroyed first, the lifecycle owner drops the observer and the
                // action never runs.
                liveData.removeObserver(this)
                action()
            }
        })
    }

    // endregion

    private companion object {
        /**
         * The same tag is used both to show the rating dialog and to find it again.
         */
        const val RATING_DIALOG_TAG = "RatingDialogFragment"
    }
}
