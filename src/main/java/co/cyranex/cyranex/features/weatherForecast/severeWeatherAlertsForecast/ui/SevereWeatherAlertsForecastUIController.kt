/*
 * Adds severe weather handling to the forecast fragment: it creates card views, keeps every card
 * it creates, and pushes each non-null UI model from the view model into all of them. Collection
 * starts only when observeSevereWeatherAlertsForecastUIModel is called, and it runs in the
 * fragment's view lifecycle scope. A notification's arguments are unpacked into a
 * SevereWeatherAlert, which is shown in a sheet once the parent view has been laid out; the
 * alert's argument keys are then removed. Taps on a card either invoke a deep link or open the
 * alerts sheet at the tapped alert.
 */
package co.cyranex.cyranex.features.weatherForecast.severeWeatherAlertsForecast.ui

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.ui.SevereWeatherAlertsSheet
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.views.SevereWeatherEventsCardView
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "SevereWeatherAlertsForecastUIController"

class SevereWeatherAlertsForecastUIController(
    weatherForecastFragment: WeatherForecastFragment
) : WeatherForecastUIController(weatherForecastFragment) {

    /**
     * The view model comes from the fragment, so it lives as long as the fragment does rather than
     * this controller.
     */
    private val viewModel: SevereWeatherForecastViewModel by weatherForecastFragment.viewModel()

    /**
     * Cards are only ever added here, never removed, and every registered card receives each later
     * UI model.
     */
    private val severeWeatherEventsCardViews = mutableListOf<SevereWeatherEventsCardView>()

    /**
     * Lazy, so a single listener instance is created on first use and shared by every card.
     */
    private val severeWeatherEventsCardListener by lazy {
        createSevereWeatherEventsCardListener()
    }


    // region setup
    fun observeSevereWeatherAlertsForecastUIModel() {
        // If the fragment or its view lifecycle scope is null, nothing is collected.
        weatherForecastFragment?.viewLifecycleScope?.launchAndForget {
            try {
                viewModel.selectedLocationSevereWeatherAlertsForecastUIModel.collect {
                    // Null models are skipped, so the cards keep whatever state was last applied.
                    applySevereWeatherAlertsForecastUIModel(it ?: return@collect)
                }
            } catch (error: Throwable) {
                // Cancellation when the view lifecycle ends is expected and is not logged. Any
                // other failure is logged and ends collection.
                if (error.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(
                    TAG,
                    "Failed to apply severe weather alerts forecast UI model - $error"
                )
            }
        }
    }

    // endregion

    // region SevereWeatherEventsCardView handling
    fun createSevereWeatherEventsCardView(): SevereWeatherEventsCardView? {
        // Returns null when the fragment has no context. Otherwise the card gets the shared
        // listener and is registered before it is returned.
        weatherForecastFragment?.context?.let { context ->
            return SevereWeatherEventsCardView(context).also {
                it.severeWeatherEventsCardListener = severeWeatherEventsCardListener
                severeWeatherEventsCardViews.add(it)
            }
        }

        return null
    }

    private fun applySevereWeatherAlertsForecastUIModel(
        severeWeatherAlertsForecastUIModel: SevereWeatherAlertsForecastUIModel
    ) {
        // Only cards made by createSevereWeatherEventsCardView are updated. A card created after
        // an emission waits for the next one.
        for (severeWeatherEventsCardView in severeWeatherEventsCardViews) {
            severeWeatherEventsCardView.applySevereWeatherAlertsForecastUIModel(
                severeWeatherAlertsForecastUIModel
            )
        }
    }
    // endregion


    // region open hyp notifications handling
    fun handleSevereWeatherNotification(
        it: HYPNotificationActionType,
        safeArguments: Bundle
    ) {
        // A null unpacker, a null unpack result, or a payload of any other type is ignored.
        it.bundleUnpacker?.unpackAnyBundle(safeArguments)?.let { notificationData ->
            when (notificationData) {
                is SevereWeatherAlert -> {
                    openSevereWeatherAlertSheet(notificationData)
                    // This runs right after scheduling the sheet, so the keys are gone before the
                    // layout callback fires.
                    cleanSevereWeatherArguments()
                }
                else -> {
                }
            }
        }
    }

    private fun openSevereWeatherAlertSheet(severeWeatherAlert: SevereWeatherAlert) {
        weatherForecastFragment?.let { weatherForecastFragment ->
            weatherForecastFragment.view?.parent?.let { parent ->
                val parentView = parent as? View
                parentView?.let { parentView ->
                    // Wait for the parent to be laid out so its measured height is available
                    parentView.viewTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // Removing the listener first makes the sheet open once. Without it,
                            // every later layout pass would open another sheet.
                            parentView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            SevereWeatherAlertsSheet.openSheet(
                                listOf(severeWeatherAlert),
                                weatherForecastFragment.parentFragmentManager,
                                parentView.measuredHeight
                            )
                        }
                    })
                }
            }
        }
    }

    private fun cleanSevereWeatherArguments() {
        // The keys are removed in place from the fragment's own arguments bundle. If there are no
        // arguments, nothing happens.
        weatherForecastFragment?.arguments?.apply {
            remove("hypActionType")
            remove("severeWeatherAlert")
        }
    }

    // endregion


    // region SevereWeatherEventsCardListener
    private fun createSevereWeatherEventsCardListener(): SevereWeatherEventsCardView.ISevereWeatherEventsCardListener {
        return object : SevereWeatherEventsCardView.ISevereWeatherEventsCardListener {
            override fun onStormClick(deepLinkActionUrl: String) {
                weatherForecastFragment?.let {
                    ActionInvoker.invoke(deepLinkActionUrl, it)
                }
            }

            override fun onSevereAlertClick(
                severeAlerts: List<SevereWeatherAlert>,
                alertIndex: Int
            ) {
                Tracked.TodayCard.Events.SWAClicked().track()
                // Tracking runs before the empty check, so an empty list still counts as a click.
                if (severeAlerts.isEmpty()) return

                // The sheet height is the parent fragment's current view height, which may be
                // null. The notification path instead waits for layout and uses the measured
                // height.
                weatherForecastFragment?.let { forecastFragment ->
                    SevereWeatherAlertsSheet.openSheet(
                        severeAlerts,
                        forecastFragment.parentFragmentManager,
                        forecastFragment.parentFragment?.view?.height,
                        position = alertIndex
                    )
                }
            }
        }
    }
    // endregion
}
