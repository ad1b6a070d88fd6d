/*
 * Lets the user configure a daily-forecast home screen widget while showing a live preview built
 * from mock weather data. Once remote config is retrieved, the layout is inflated and the widget
 * attributes are read once. That single value builds day and night previews, sets up the controls
 * and attaches the listeners. From then on, `currentWidgetAttributes` is a working copy that the
 * theme switch, the opacity seek bar and the location search result each replace. It is stored
 * only when Save is pressed, which then updates the widget and finishes with a successful result.
 */
package co.cyranex.cyranex.features.widgets.daily.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ActivityDailyWidgetConfigurationBinding
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.features.singleFragmentContainerActivity.ui.SingleFragmentContainerActivity
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetAttributes
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.CyranexWidgetConfigurationActivity
import co.cyranex.cyranex.features.widgets.daily.domain.DailyWidgetProvider
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.getTodayForecastPoint
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.convertToDateTimeFormat
import co.cyranex.cyranex.utils.extensions.getStringByCondition
import co.cyranex.cyranex.utils.extensions.getWrappedContextForAppTheme
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import java.util.Date

/**
 * Specializes the shared widget configuration activity by passing it the `DailyWidgetProvider`
 * class.
 */
class DailyWidgetConfigurationActivity :
    CyranexWidgetConfigurationActivity(DailyWidgetProvider::class.java) {
    private lateinit var viewBinding: ActivityDailyWidgetConfigurationBinding

    /**
     * Working copy of the attributes; each edit replaces it with a `copy()` instead of mutating
     * it. It is lateinit and assigned only in the observer, so reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var currentWidgetAttributes: WidgetAttributes

    /**
     * The binding is created only here, so every method that touches `viewBinding` must run after
     * this point.
     */
    override fun executeAfterRemoteConfigRetrieval() {
        viewBinding = ActivityDailyWidgetConfigurationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        observeWidgetAttributesOnce()
    }

    private fun observeWidgetAttributesOnce() {
        // Assigns `currentWidgetAttributes` first because every call after it reads it.
        // `setupExampleLayout` must come before `applyAttributesToExample`, which only switches
        // visibility and alpha on the previews built there. Controls are initialized before
        // listeners are attached, so their initial values don't fire the listeners.
        widgetAttributes.observeOnce(this) { attributes ->
            currentWidgetAttributes = attributes
            setupExampleLayout()
            applyAttributesToExample()
            setupAttributesControls()
            setClickListeners()
        }
    }

    /**
     * Fills both the day and night previews with the same mock data. The formatted strings are
     * computed once and shared; the previews differ only in the theme of the context given to the
     * list adapter.
     */
    private fun setupExampleLayout() {
        val temperature = getCurrentTemperature()
        val maxTemp = getDailyMaxTemperature()
        val minTemp = getDailyMinTemperature()
        val description = getString(mockLocationWeatherData.weatherData.realtime.weatherCode.displayNameResource)
        val icon = mockLocationWeatherData.weatherData.realtime.weatherCodeImage

        viewBinding.activityDailyWidgetConfigurationExampleDay.apply {
            widgetDailyLocationName.text = mockLocationWeatherData.location.name
            widgetDailyTemperature.text = temperature
            widgetDailyDailyMaxTemperature.text = maxTemp
            widgetDailyDailyMinTemperature.text = minTemp
            widgetDailyWeatherDescription.text = description
            widgetDailyWeatherIcon.setImageResource(icon)
            widgetDailyRefreshLabel.text = Date().convertToDateTimeFormat()
            // The refresh button is hidden and the day list disabled, so the sample responds to
            // nothing.
            widgetDailyRefreshButton.hide()
            widgetDailyBackground.imageAlpha = currentWidgetAttributes.backgroundOpacity
            // Wrapping the context in the Light theme makes the list rows render in light style
            // whatever the system mode is. The night preview does the same with Dark.
            val adapter = DailyWidgetAdapter(this@DailyWidgetConfigurationActivity.getWrappedContextForAppTheme(AppTheme.Light))
            adapter.addAll(mockLocationWeatherData.weatherData.daily.toList())
            widgetDailyDayList.adapter = adapter
            widgetDailyDayList.isEnabled = false
        }

        viewBinding.activityDailyWidgetConfigurationExampleNight.apply {
            widgetDailyLocationName.text = mockLocationWeatherData.location.name
            widgetDailyTemperature.text = temperature
            widgetDailyDailyMaxTemperature.text = maxTemp
            widgetDailyDailyMinTemperature.text = minTemp
            widgetDailyWeatherDescription.text = description
            widgetDailyWeatherIcon.setImageResource(icon)
            widgetDailyRefreshLabel.text = Date().convertToDateTimeFormat()
            widgetDailyRefreshButton.hide()
            widgetDailyBackground.imageAlpha = currentWidgetAttributes.backgroundOpacity
            val adapter = DailyWidgetAdapter(this@DailyWidgetConfigurationActivity.getWrappedContextForAppTheme(AppTheme.Dark))
            adapter.addAll(mockLocationWeatherData.weatherData.daily.toList())
            widgetDailyDayList.adapter = adapter
            widgetDailyDayList.isEnabled = false
        }
    }

    /**
     * Returns the N/A string when the mock realtime temperature is null, otherwise the value
     * formatted with the alternate unit display.
     */
    private fun getCurrentTemperature(): String {
        val temperature = mockLocationWeatherData.weatherData.realtime.temperature
        val notAvailable = getString(R.string.all_na_alluppercase)

        return temperature?.let { temperature ->
            HYPMeasurementFormatter.format(
                measurement = temperature,
                showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                context = this
            )
        } ?: notAvailable
    }

    /**
     * Reads today's forecast point and its temperature min/max. A missing point or missing min/max
     * gives the N/A string. The min variant below differs only in using `minHYPMeasurement`.
     */
    private fun getDailyMaxTemperature(): String {
        val notAvailable = getString(R.string.all_na_alluppercase)
        val todayForecast = mockLocationWeatherData.weatherData.getTodayForecastPoint()

        return todayForecast?.getMinMaxMeasurements(WeatherDataType.Temperature)?.let { minMaxMeasurements ->
            HYPMeasurementFormatter.format(
                measurement = minMaxMeasurements.maxHYPMeasurement,
                showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                showInterSpace = HYPMeasurementFormatter.ShowInterSpace.Never,
                context = this
            )
        } ?: notAvailable
    }

    private fun getDailyMinTemperature(): String {
        val notAvailable = getString(R.string.all_na_alluppercase)
        val todayForecast = mockLocationWeatherData.weatherData.getTodayForecastPoint()

        return todayForecast?.getMinMaxMeasurements(WeatherDataType.Temperature)?.let { minMaxMeasurements ->
            HYPMeasurementFormatter.format(
                measurement = minMaxMeasurements.minHYPMeasurement,
                showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                showInterSpace = HYPMeasurementFormatter.ShowInterSpace.Never,
                context = this
            )
        } ?: notAvailable
    }

    private fun setupAttributesControls() {
        setLocationName()
        evaluateInitialThemeState()
        // A maximum of 255 matches the 0–255 range of `imageAlpha`, so progress maps straight to
        // alpha. For example, progress 128 leaves the preview background about half opaque.
        viewBinding.activityDailyWidgetConfigurationBackgroundOpacity.max = 255
        viewBinding
            .activityDailyWidgetConfigurationBackgroundOpacity
            .progress = currentWidgetAttributes.backgroundOpacity
    }

    /**
     * The search screen opened from the location selector delivers its result here.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        trySetNewLocation(requestCode, resultCode, data)
    }

    private fun trySetNewLocation(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null payload, such as a cancelled search or a result that is not a `Location`, leaves
        // everything unchanged. A found location only updates the working copy and the displayed
        // name; nothing is stored until Save.
        SingleFragmentContainerActivity.getPayload<Location>(requestCode, resultCode, data)?.let { searchResult ->
            currentWidgetAttributes = currentWidgetAttributes.copy(location = searchResult)
            setLocationName()
        }
    }

    private fun setLocationName() {
        // A device location shows the localized "current location" text instead of the stored
        // location name.
        val locationName =
            if (currentWidgetAttributes.location.locationType.isDeviceLocation)
                getString(R.string.all_currentlocation)
            else
                currentWidgetAttributes.location.name
        viewBinding.activityDailyWidgetConfigurationLocationSelect.setText(locationName)
    }

    private fun setClickListeners() {
        viewBinding.activityDailyWidgetConfigurationLocationSelectView.setOnClickListener {
            SingleFragmentContainerActivity.openWithFragmentForResult(this, SearchFragment::class.java)
        }
        // Changing the switch sets its label to the dark or light theme text and stores the
        // matching explicit theme. A theme that follows the system is therefore kept only until
        // the user first toggles.
        viewBinding.activityDailyWidgetConfigurationTheme.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.activityDailyWidgetConfigurationTheme.text =
                    getStringByCondition(isChecked, R.string.theme_darktheme, R.string.theme_lighttheme)
            setWidgetTheme(if (isChecked) AppTheme.Dark else AppTheme.Light)
        }
        viewBinding.activityDailyWidgetConfigurationBackgroundOpacity.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                // Ignores changes made in code, so only user drags alter the attributes.
                if (fromUser) {
                    setWidgetBackgroundOpacity(progress)
                }
            }
            override fun onStartTrackingTouch(seek: SeekBar) {}
            override fun onStopTrackingTouch(seek: SeekBar) {}
        })
        // Stores the attributes before updating the widget, so the refresh uses the new values,
        // then ends the activity with a successful result.
        viewBinding.activityDailyWidgetConfigurationSave.setOnClickListener {
            setWidgetAttributes(currentWidgetAttributes)
            updateWidget()
            setSuccessfulResultAndFinish()
        }
    }

    private fun setWidgetTheme(widgetTheme: AppTheme) {
        currentWidgetAttributes = currentWidgetAttributes.copy(theme = widgetTheme)
        applyAttributesToExample()
    }

    private fun setWidgetBackgroundOpacity(backgroundOpacity: Int) {
        currentWidgetAttributes = currentWidgetAttributes.copy(backgroundOpacity = backgroundOpacity)
        applyAttributesToExample()
    }

    /**
     * Any theme other than Light or Dark follows the system setting.
     */
    private fun applyAttributesToExample() {
        // Any theme other than Light or Dark follows the system setting
        val showDarkTheme = when (currentWidgetAttributes.theme) {
            AppTheme.Light -> false
            AppTheme.Dark -> true
            else -> isDarkThemeOn()
        }
        // In dark mode, the example background is tinted with `black_alpha_50` and only the night
        // preview is shown. Light mode clears the tint and shows only the day preview.
        if (showDarkTheme) {
            viewBinding.activityDailyWidgetConfigurationExampleBackground.imageTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(resources, R.color.black_alpha_50, null)
            )
            viewBinding.activityDailyWidgetConfigurationExampleNight.root.show()
            viewBinding.activityDailyWidgetConfigurationExampleDay.root.hide()
        } else {
            viewBinding.activityDailyWidgetConfigurationExampleBackground.imageTintList = null
            viewBinding.activityDailyWidgetConfigurationExampleDay.root.show()
            viewBinding.activityDailyWidgetConfigurationExampleNight.root.hide()
        }
        // Alpha is applied to both previews, including the hidden one, so switching themes keeps
        // the chosen opacity.
        viewBinding.activityDailyWidgetConfigurationExampleDay.widgetDailyBackground.imageAlpha =
            currentWidgetAttributes.backgroundOpacity
        viewBinding.activityDailyWidgetConfigurationExampleNight.widgetDailyBackground.imageAlpha =
            currentWidgetAttributes.backgroundOpacity
    }

    /**
     * Sets the switch from the stored theme; a theme that follows the system mirrors the current
     * dark mode. It runs before the listener is attached, so this initial check does not change
     * `currentWidgetAttributes`.
     */
    private fun evaluateInitialThemeState() {
        when (currentWidgetAttributes.theme) {
            AppTheme.Light -> viewBinding.activityDailyWidgetConfigurationTheme.isChecked = false
            AppTheme.Dark -> viewBinding.activityDailyWidgetConfigurationTheme.isChecked = true
            else -> viewBinding.activityDailyWidgetConfigurationTheme.isChecked = isDarkThemeOn()
        }
    }

}
