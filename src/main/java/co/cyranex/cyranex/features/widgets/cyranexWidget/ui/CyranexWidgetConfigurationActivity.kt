/*
 * Base activity for app widget configuration screens, parameterised by the widget provider class
 * it configures. On creation it waits for remote config through the view model; whether that
 * succeeds or throws, it then opens the battery optimisation screen when the app is not exempt and
 * calls the subclass hook. Widget attributes are saved and read per widget id through the view
 * model, and updateWidget broadcasts a refresh to the provider. The result starts as canceled, so
 * only setSuccessfulResultAndFinish confirms the widget. A fixed sample LocationWeatherData is
 * built for every instance, with partly random daily temperatures.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.ui

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import co.cyranex.cyranex.features.disableBatteryOptimisation.ui.DisableBatteryOptimisationActivity
import co.cyranex.cyranex.features.widgets.cyranexWidget.di.CyranexWidgetConfigurationInjectable
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.CyranexAppWidgetProvider
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetAttributes
import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.utils.BatteryOptimisationsUtils
import co.cyranex.core.common.Coordinate
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.common.HYPResponseValue
import co.cyranex.core.common.WeatherUnits
import co.cyranex.core.common.weatherCode.MixedWeatherCode
import co.cyranex.core.common.weatherCode.WeatherCode
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.date.HYPTimeZone
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.addDay
import co.cyranex.core.extensions.atHour
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint
import co.cyranex.core.models.enterpriseApi.HYPHistoricalPoint
import co.cyranex.core.models.enterpriseApi.HYPMinMaxPoint
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint
import co.cyranex.core.models.publicApi.HYPForecastPoint
import org.rewedigital.katana.androidx.viewmodel.viewModel
import java.util.Calendar
import java.util.Date
import kotlin.random.Random

/**
 * The provider class is used both as the target of the update broadcast and to look up every
 * widget id that belongs to that provider.
 */
abstract class CyranexWidgetConfigurationActivity(private val widgetProviderClass: Class<out CyranexAppWidgetProvider>) : CyraNexActivity(), CyranexWidgetConfigurationInjectable {

    protected val viewModel: CyranexWidgetConfigurationViewModel by viewModel()

    /**
     * Built once per instance in init; because the daily highs and lows are random, two instances
     * usually hold different sample values.
     */
    protected val mockLocationWeatherData: LocationWeatherData

    init {
        mockLocationWeatherData = createMockLocationWeatherData()
        // With the app widget framework, a configuration activity that finishes with a canceled
        // result leaves the widget unplaced, so canceled is the default until
        // setSuccessfulResultAndFinish runs.
        setResult(RESULT_CANCELED)
    }

    /**
     * Runs after the remote config wait finishes or fails, and after the battery optimisation
     * screen has been started if needed; it runs again on each onCreate, including recreation.
     */
    abstract fun executeAfterRemoteConfigRetrieval()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        waitForRemoteConfig()
    }
    /**
     * Falls back to INVALID_APPWIDGET_ID when the extras lack the key, and to 0 when the intent
     * has no extras at all.
     */
    protected fun getAppWidgetId(): Int {
        return intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: 0
    }

    companion object {
        /**
         * 255 is the top of the 0–255 alpha range, meaning a fully opaque background.
         */
        const val FULL_BACKGROUND_OPACITY = 255
    }

    protected fun getAppWidgetManager(context: Context): AppWidgetManager {
        return AppWidgetManager.getInstance(context)
    }
    /**
     * Keyed by the id from the launching intent, so attributes saved here belong to the widget
     * being configured.
     */
    protected fun setWidgetAttributes(widgetAttributes: WidgetAttributes) {
        viewModel.saveAttributesForId(getAppWidgetId(), widgetAttributes)
    }
    /**
     * Each read calls getAttributesForId again with the current widget id.
     */
    protected val widgetAttributes: LiveData<WidgetAttributes>
        get() = viewModel.getAttributesForId(getAppWidgetId())

    protected fun updateWidget() {
        // It is the responsibility of the configuration activity to update the app widget
        val intent = Intent(applicationContext, widgetProviderClass)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // EXTRA_APPWIDGET_IDS holds every id for this provider, so all instances of this widget
        // refresh, not only the one being configured.
        intent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS,
            getAppWidgetManager(this).getAppWidgetIds(
                ComponentName(
                    this,
                    widgetProviderClass
                )
            )
        );
        // The configured widget's own id is also sent on its own, alongside the full list.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetId());

        sendBroadcast(intent)
    }

    /**
     * The returned intent echoes the widget id, which the host matches against the widget it is
     * placing.
     */
    protected fun setSuccessfulResultAndFinish() {
        val resultValue = Intent()
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getAppWidgetId())
        setResult(RESULT_OK, resultValue)
        finish()
    }

    /**
     * The coroutine runs in lifecycleScope, so it is tied to this activity's lifecycle; any
     * throwable from the wait is logged and the flow still starts.
     */
    private fun waitForRemoteConfig() {
        lifecycleScope.launchAndForget {
            try {
                viewModel.waitForRemoteConfig()
                startFlow()
            } catch (e: Throwable) {
                LoggerFactory.get.error("CyranexWidgetConfigurationActivity", "Failed to wait "
                        + "for remote config, starting normal flow regardless... - $e")
                startFlow()
            }
        }
    }

    /**
     * startActivity does not block, so the subclass hook runs straight after the battery
     * optimisation screen is launched, not after the user leaves it.
     */
    private fun startFlow() {
        showOptimizationActivityIfNeeded()
        executeAfterRemoteConfigRetrieval()
    }

    private fun showOptimizationActivityIfNeeded() {
        if (!BatteryOptimisationsUtils.isIgnoringBatteryOptimizations(this)) {
            startActivity(Intent(this, DisableBatteryOptimisationActivity::class.java))
        }
    }

    /**
     * Sample current conditions are 41°F with the same feels-like value and a precipitation of 25
     * in unknown units. The other series are empty arrays, and the time zone is built from empty
     * strings and zeros. The location is a fixed coordinate with country code us.
     */
    private fun createMockLocationWeatherData(): LocationWeatherData {

        val weatherData = WeatherData(
            createDailyMockData(),
            createHourlyMockData(),
            arrayOf<HYPForecastPoint>(),
            arrayOf<HYPTimelinePoint>(),
            arrayOf<HYPTimelinePoint>(),
            HYPTimelinePoint(
                temperature = HYPMeasurement(41.0, WeatherUnits.Fahrenheit),
                uvIndex = null,
                humidity = null,
                feelsLike = HYPMeasurement(41.0, WeatherUnits.Fahrenheit),
                visibility = null,
                precipitation = HYPMeasurement(25.0, WeatherUnits.Unknown),
                observationTime = HYPResponseValue(Date()),
                precipitationType = null,
                windGust = null),
            arrayOf<HYPHistoricalPoint>(),
            HYPTimeZone("", "", "", 0, "", 0, "", "", "", 0, 0, "", 0),
            Date()
        )

        val location = Location.get(
            "100 Example Street, Springfield, ST 00000, USA",
            coordinate = Coordinate(42.3503, -71.0497),
            countryCode = "us")

        return LocationWeatherData(weatherData, location)
    }
    /**
     * Fifteen consecutive days starting from today, each date moved forward by addDay.
     */
    private fun createDailyMockData(): Array<HYPDailyForecastPoint> {

        val dailyWeatherPoints = mutableListOf<HYPDailyForecastPoint>()

        var dayDate = SystemDate.now()

        repeat(15) {
            dailyWeatherPoints.add(
                generateMockHYPDailyForecastPoint(
                    HYPResponseValue(dayDate)
                )
            )

            dayDate = dayDate.addDay()
        }

        return dailyWeatherPoints.toTypedArray()
    }
    /**
     * Six points at 11:00 through 16:00 on the current day. Temperatures fall from 42°F to 39°F,
     * and the precipitation probability rises from 0 to 60 at 15:00 and 85 at 16:00.
     */
    private fun createHourlyMockData(): Array<HYPForecastPoint> {

        val hourlyWeatherPoints = mutableListOf<HYPForecastPoint>()

        hourlyWeatherPoints.add(generateMockHYPForecastPoint(
            temperature = HYPMeasurement(41.0, WeatherUnits.Fahrenheit),
            precipitationProbability = HYPMeasurement(0.0, WeatherUnits.Percent),
            HYPResponseValue(WeatherCode.CloudyPartly),
            HYPResponseValue(Calendar.getInstance().atHour(11).time)))

        hourlyWeatherPoints.add(generateMockHYPForecastPoint(
            temperature = HYPMeasurement(42.0, WeatherUnits.Fahrenheit),
            precipitationProbability = HYPMeasurement(0.0, WeatherUnits.Percent),
            HYPResponseValue(WeatherCode.Cloudy),
            HYPResponseValue(Calendar.getInstance().atHour(12).time)))

        hourlyWeatherPoints.add(generateMockHYPForecastPoint(
            temperature = HYPMeasurement(42.0, WeatherUnits.Fahrenheit),
            precipitationProbability = HYPMeasurement(0.0, WeatherUnits.Percent),
            HYPResponseValue(WeatherCode.Cloudy),
            HYPResponseValue(Calendar.getInstance().atHour(13).time)))

        hourlyWeatherPoints.add(generateMockHYPForecastPoint(
            temperature = HYPMeasurement(41.0, WeatherUnits.Fahrenheit),
            precipitationProbability = HYPMeasurement(0.0, WeatherUnits.Percent),
            HYPResponseValue(WeatherCode.Cloudy),
            HYPResponseValue(Calendar.getInstance().atHour(14).time)))

        hourlyWeatherPoints.add(generateMockHYPForecastPoint(
            temperature = HYPMeasurement(39.0, WeatherUnits.Fahrenheit),
            precipitationProbability = HYPMeasurement(60.0, WeatherUnits.Percent),
            HYPResponseValue(WeatherCode.Cloudy),
            HYPResponseValue(Calendar.getInstance().atHour(15).time)))

        hourlyWeatherPoints.add(generateMockHYPForecastPoint(
            temperature = HYPMeasurement(39.0, WeatherUnits.Fahrenheit),
            precipitationProbability = HYPMeasurement(85.0, WeatherUnits.Percent),
            HYPResponseValue(WeatherCode.Cloudy),
            HYPResponseValue(Calendar.getInstance().atHour(16).time)))

        return hourlyWeatherPoints.toTypedArray()
    }
    /**
     * Random.nextInt(-5, 5) excludes its upper bound, so each low falls in 30–39°F and each high
     * in 38–47°F. For example, offsets -5 and 4 give a low of 30 and a high of 47. Two such
     * min/max pairs fill one series, and all the other series are empty.
     */
    private fun generateMockHYPDailyForecastPoint(
        observationTime: HYPResponseValue<Date>
    ) = HYPDailyForecastPoint(
        observationTime,
        arrayOf<HYPMinMaxPoint>(),
        arrayOf<HYPMinMaxPoint>(),
        null,
        null,
        null,
        arrayOf(
            HYPMinMaxPoint(
                HYPMeasurement(35.0 + Random.nextInt(-5, 5), WeatherUnits.Fahrenheit),
                HYPMeasurement(43.0 + Random.nextInt(-5, 5), WeatherUnits.Fahrenheit)),
            HYPMinMaxPoint(
                HYPMeasurement(35.0 + Random.nextInt(-5, 5), WeatherUnits.Fahrenheit),
                HYPMeasurement(43.0 + Random.nextInt(-5, 5), WeatherUnits.Fahrenheit))),
        arrayOf<HYPMinMaxPoint>(),
        arrayOf<HYPMinMaxPoint>(),
        arrayOf<HYPMinMaxPoint>(),
        HYPResponseValue(null),
        HYPResponseValue(null),
        // Raw mixed weather codes picked at random for the preview
        MixedWeatherCode(listOf(2000, 1001, 1102, 1101, 1100, 1000).random())
    )
    /**
     * Only the temperature, the precipitation probability, the weather code and the observation
     * time are filled in; every other positional argument is null.
     */
    private fun generateMockHYPForecastPoint(
        temperature: HYPMeasurement,
        precipitationProbability: HYPMeasurement,
        weatherCodeResponseValue: HYPResponseValue<WeatherCode>,
        observationTime: HYPResponseValue<Date>
    ) = HYPForecastPoint(
        temperature,
        null,
        null,
        precipitationProbability,
        null,
        null,
        null,
        null,
        null,
        weatherCodeResponseValue,
        null,
        null,
        null,
        null,
        observationTime,
        null,
        null
    )
}
