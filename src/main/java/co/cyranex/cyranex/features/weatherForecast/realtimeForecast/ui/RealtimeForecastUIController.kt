/*
 * Pushes realtime weather and premium state into every RealtimeView this controller builds.
 * createRealtimeView adds each new view to a shared list and pushes any weather the view model
 * already holds. observeForecast then forwards later Success and Loading emissions, and premium UI
 * models, to all listed views. An AdCountdown model starts a per-second timer that writes
 * decreasing AdCountdown values to the views and then calls onAdCountdownFinished. Taps on a view
 * are tracked, then open hourly details or trigger the premium action.
 */
package co.cyranex.cyranex.features.weatherForecast.realtimeForecast.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.features.hourlyDetails.ui.HourlyDetailsFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastFragment
import co.cyranex.cyranex.features.weatherForecast.ui.WeatherForecastUIController
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.realtimeView.AdCountdown
import co.cyranex.cyranex.views.realtimeView.RealtimePremiumUIModel
import co.cyranex.cyranex.views.realtimeView.RealtimeView
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.common.weatherCode.IHasWeatherCode
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.SystemDate
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.delay
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val MILLISECONDS_IN_SECOND = 1000L

class RealtimeForecastUIController(weatherForecastFragment: WeatherForecastFragment) :
    WeatherForecastUIController(weatherForecastFragment) {

    internal val viewModel: RealtimeForecastViewModel by weatherForecastFragment.viewModel()

    /**
     * Every view returned by createRealtimeView is appended here; all weather and premium updates
     * are sent to each entry in turn.
     */
    private val realtimeViews = arrayListOf<RealtimeView>()

    /**
     * Lazy, so a single listener instance is built on first use and shared by every view.
     */
    private val realtimeViewListener by lazy {
        createRealtimeViewListener()
    }

    /**
     * Returns null when the fragment or its context is gone. The view is added to realtimeViews
     * before data is pushed, so setForecastData reaches it as well.
     */
    fun createRealtimeView(): RealtimeView? {
        weatherForecastFragment?.context?.let { ctx ->
            val realtimeView = RealtimeView(ctx).apply {
                this.listener = realtimeViewListener
            }
            realtimeViews.add(realtimeView)
            // Weather that came before this view was built is handed on to it now.
            viewModel.selectedLocationWeatherData.value?.tryGetLocationWeatherData()?.let { setForecastData(it) }

            //observe premium once a view was created
            viewModel.observeIsPremiumUser()

            return realtimeView
        }
        return null
    }

    /**
     * Uses the fragment's viewLifecycleOwner, so it has to be called once the fragment's view
     * exists.
     */
    fun observeForecast() {
        weatherForecastFragment?.let { fragment ->
            viewModel.selectedLocationWeatherData.observe(fragment.viewLifecycleOwner) {
                // Error and other states are ignored, so the views keep the last data they showed.
                when (it) {
                    is StatefulData.Success -> {
                        setForecastData(it.data)
                    }
                    is StatefulData.Loading -> {
                        // A Loading state can still carry earlier data, which is shown if present.
                        trySetForecastData(it)
                    }
                    else -> Unit
                }
            }
            observePremiumUIModel(fragment)
        }
    }

    private fun observePremiumUIModel(weatherForecastFragment: WeatherForecastFragment) {
        // Collection runs in the fragment's lifecycleScope and stops when that scope is cancelled.
        weatherForecastFragment.lifecycleScope.launchAndForget {
            viewModel.premiumUIModel.collect { premiumUIModel ->
                if (premiumUIModel == null) return@collect

                // An AdCountdown from the flow is not shown as is; it only starts the local
                // per-second timer below.
                if (premiumUIModel is AdCountdown) {
                    launchAdCountdown()
                } else {
                    setPremiumToRealtimeViews(premiumUIModel)
                }
            }
        }
    }

    private fun launchAdCountdown() {
        // Only the first view decides when the timer starts; with no views there is no countdown
        // and onAdCountdownFinished is not called.
        val realtimeView = realtimeViews.firstOrNull() ?: return

        // The timer starts at once only if the first view has finished layout; otherwise it waits
        // for that view's next layout change.
        if (realtimeView.isLaidOut && !realtimeView.isLayoutRequested) {
            weatherForecastFragment?.lifecycleScope?.launchAndForget {
                val interstitialAdCountdownSeconds = RemoteConfigManager.config.interstitialAdCountdownSeconds.toInt()
                // With a configured value of 3, the views get AdCountdown(3), AdCountdown(2) and
                // AdCountdown(1), one second apart, then onAdCountdownFinished. With 0 or less the
                // loop is skipped and it finishes at once.
                for (second in 0 until interstitialAdCountdownSeconds){
                    setPremiumToRealtimeViews(AdCountdown(interstitialAdCountdownSeconds - second))
                    delay(1000)
                }
                viewModel.onAdCountdownFinished()
            }
        }
        //if the realtime view is not laid out yet
        else {
            realtimeView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so later layout changes cannot start a
                    // second countdown.
                    view.removeOnLayoutChangeListener(this)
                    weatherForecastFragment?.lifecycleScope?.launchAndForget {
                        val interstitialAdCountdownSeconds =
                            RemoteConfigManager.config.interstitialAdCountdownSeconds.toInt()
                        for (second in 0 until interstitialAdCountdownSeconds) {
                            setPremiumToRealtimeViews(
                                AdCountdown(
                                    interstitialAdCountdownSeconds - second
                                )
                            )
                            delay(1000)
                        }
                        viewModel.onAdCountdownFinished()
                    }
                }
            })
        }
    }

    private fun setPremiumToRealtimeViews(premiumUIModel: RealtimePremiumUIModel?) {
        // A null model leaves the views unchanged.
        premiumUIModel ?: return
        (realtimeViews).forEach { it.setPremium(premiumUIModel) }
    }

    private fun setForecastData(locationWeatherData: LocationWeatherData) {
        setRealtimeData(locationWeatherData.weatherData.realtime)
        setDailyData(locationWeatherData.weatherData.daily)
    }

    private fun setDailyData(daily: Array<HYPDailyForecastPoint>) {
        // Index 0 is read as today's forecast point; an empty array throws
        // IndexOutOfBoundsException.
        val todayTemperatures = daily[0].getMinMaxMeasurements(WeatherDataType.Temperature)
        val maxTemp =
            parseTemperatureHYPMeasurement(todayTemperatures?.maxHYPMeasurement)
        val minTemp =
            parseTemperatureHYPMeasurement(todayTemperatures?.minHYPMeasurement)
        (realtimeViews).forEach { it.setDailyMaxMinTemperatures(maxTemp, minTemp) }
    }

    private fun setRealtimeData(realtime: HYPTimelinePoint) {
        (realtimeViews).forEach {
            it.setTemperature(realtime.temperature)
            it.setFeelsLike(realtime.feelsLike)
            // The point is cast to IHasWeatherCode; a point that does not implement it throws
            // ClassCastException.
            it.setWeatherCode(realtime as IHasWeatherCode)
        }
    }

    private fun parseTemperatureHYPMeasurement(tempHypMeasurement: HYPMeasurement?): String? {
        return tempHypMeasurement?.let {
            // The context is null once the fragment is detached, and it is still passed on to the
            // formatter.
            HYPMeasurementFormatter.format(
                it,
                HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                context = weatherForecastFragment?.context
            )
        }
    }

    /**
     * Does nothing when the loading state holds no location data.
     */
    private fun trySetForecastData(loadingLocationWeatherData: StatefulData.Loading<LocationWeatherData>) {
        loadingLocationWeatherData.tryGetLocationWeatherData()?.let { setForecastData(it) }
    }

    private fun createRealtimeViewListener(): RealtimeView.IRealtimeViewListener {
        return object: RealtimeView.IRealtimeViewListener{
            override fun onClick() {
                Tracked.RealTime.Events.Clicked().track()

                weatherForecastFragment?.let { fragment ->
                    viewModel.selectedLocationWeatherData.observeOnce(fragment.viewLifecycleOwner) {
                        val locationWeatherData = it.tryGetLocationWeatherData() ?: return@observeOnce
                        // Hourly details open for the selected location, starting at the current
                        // system time.
                        HourlyDetailsFragment.open(
                            locationWeatherData.location,
                            SystemDate.now(),
                            null,
                            fragment
                        )
                    }
                }
            }

            /**
             * The tap is tracked first, then the premium trigger runs with the fragment, and is
             * skipped if the fragment is gone.
             */
            override fun onPremiumClick() {
                Tracked.RealTime.Events.PremuimClicked().track()
                weatherForecastFragment?.let {
                    viewModel.invokePremiumTriggerAction(fragment = it)
                }
            }

        }
    }
}
