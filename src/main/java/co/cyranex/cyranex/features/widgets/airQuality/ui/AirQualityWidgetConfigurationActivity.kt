/*
 * Lets the user configure an air quality widget, with live day and night previews built from mock
 * data and controls for location, theme and background opacity. executeAfterRemoteConfigRetrieval
 * inflates the layout and waits for the widget attributes; the first value received seeds
 * currentWidgetAttributes and then drives preview setup, control setup and listener registration,
 * in that order. Every control edits only the local currentWidgetAttributes copy and refreshes the
 * previews through applyAttributesToExample. A new location comes back from the search screen
 * through onActivityResult. The attributes are handed to setWidgetAttributes and updateWidget only
 * when the save button is clicked.
 */
package co.cyranex.cyranex.features.widgets.airQuality.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ActivityAirQualityWidgetConfigurationBinding
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.features.singleFragmentContainerActivity.ui.SingleFragmentContainerActivity
import co.cyranex.cyranex.features.widgets.airQuality.domain.AirQualityWidgetProvider
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetAttributes
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.CyranexWidgetConfigurationActivity
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.utils.convertToDateTimeFormat
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.utils.getColor
import co.cyranex.cyranex.utils.extensions.getShortNameStringId
import co.cyranex.cyranex.utils.extensions.getWrappedContextForAppTheme
import co.cyranex.cyranex.utils.extensions.getStringByCondition
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn
import co.cyranex.cyranex.views.GaugeView
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import java.util.Date
import kotlin.math.roundToInt
import co.cyranex.core.extensions.dpToPx

/**
 * Side of the square gauge preview: 64 dp.
 */
private val WIDTH_HEIGHT_PIXELS = 64.dpToPx()

/**
 * The base class is constructed with the provider class; it supplies widgetAttributes,
 * mockLocationWeatherData and the save, update and finish helpers used below.
 */
class AirQualityWidgetConfigurationActivity : CyranexWidgetConfigurationActivity(AirQualityWidgetProvider::class.java) {

    // This is assigned in executeAfterRemoteConfigRetrieval, so any view access before that call
    // would throw.
    private lateinit var viewBinding: ActivityAirQualityWidgetConfigurationBinding
    // This is the working copy of the attributes, replaced through copy() on every edit. It is
    // read by every setup step, so it must be set before any of them run.
    private lateinit var currentWidgetAttributes: WidgetAttributes

    // The binding has to exist before the observer is registered, because the observer callback
    // uses it straight away.
    override fun executeAfterRemoteConfigRetrieval() {
        viewBinding = ActivityAirQualityWidgetConfigurationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        observeWidgetAttributesOnce()
    }

    private fun observeWidgetAttributesOnce() {
        // The attributes are assigned before the setup calls because each of them reads the
        // attributes. Controls get their initial values before setClickListeners runs, so setting
        // the switch's checked state and the seek bar's progress does not trigger the listeners.
        widgetAttributes.observeOnce(this) { widgetAttributes ->
            currentWidgetAttributes = widgetAttributes
            setupExampleLayout()
            applyAttributesToExample()
            setupAttributesControls()
            setClickListeners()
        }
    }

    private fun setupExampleLayout() {
        // A missing air quality reading falls back to 0; otherwise the value is rounded, so 42.6
        // becomes 43 before the level lookup.
        val airQuality = mockLocationWeatherData.weatherData.realtime.airQuality?.amount?.roundToInt() ?: 0
        val airQualityLevel = AirQualityLevel.getByValue(airQuality)
        with(viewBinding.activityWidgetAirQualityConfigurationExampleDay) {
            // Mock data for layout
            widgetAirQualityLocationName.text = mockLocationWeatherData.location.name
            widgetAirQualityAirQualityColor.setColorFilter(
                this.getColor(airQualityLevel.colorId)
            )
            widgetAirQualityAirQualityName.text = getString(airQualityLevel.getShortNameStringId())
            widgetAirQualityRefreshLabel.text = SystemDate.now().convertToDateTimeFormat()
            // The day preview's gauge is rendered with a Light-themed context.
            widgetAirQualityGaugeImage.setImageBitmap(createAirQualityGaugeBitmap(AppTheme.Light))
            // Disable interactions in the example
            widgetAirQualityPrecautions.isEnabled = false
            // The example is display-only, so its buttons are disabled and do not react to taps.
            widgetAirQualityLiveMap.isEnabled = false
            // Hide refresh button, widget refresh still has a refresh label
            widgetAirQualityRefreshButton.hide()
            // Set initial layout properties
            widgetAirQualityBackground.imageAlpha = currentWidgetAttributes.backgroundOpacity
        }
        with(viewBinding.activityWidgetAirQualityConfigurationExampleNight) {
            // Mock data for layout
            widgetAirQualityLocationName.text = mockLocationWeatherData.location.name
            widgetAirQualityAirQualityColor.setColorFilter(
                this.getColor(airQualityLevel.colorId)
            )
            widgetAirQualityAirQualityName.text = getString(airQualityLevel.getShortNameStringId())
            widgetAirQualityRefreshLabel.text = Date().convertToDateTimeFormat()
            // The night preview renders the same gauge with a Dark-themed context, so each preview
            // matches its theme.
            widgetAirQualityGaugeImage.setImageBitmap(createAirQualityGaugeBitmap(AppTheme.Dark))
            // Disable interactions in the example
            widgetAirQualityPrecautions.isEnabled = false
            widgetAirQualityLiveMap.isEnabled = false
            // Hide refresh button, widget refresh still has a refresh label
            widgetAirQualityRefreshButton.hide()
            // Set initial layout properties
            widgetAirQualityBackground.imageAlpha = currentWidgetAttributes.backgroundOpacity
        }
    }

    // The GaugeView is never attached to a window, so it must be measured and laid out by hand at
    // exactly 64 dp square. Without the layout step it would have no size and would draw nothing
    // into the bitmap.
    private fun createAirQualityGaugeBitmap(widgetTheme: AppTheme): Bitmap {
        val bitmap = Bitmap.createBitmap(
            WIDTH_HEIGHT_PIXELS,
            WIDTH_HEIGHT_PIXELS,
            Bitmap.Config.ARGB_8888
        )
        val gaugeView =
            GaugeView(getWrappedContextForAppTheme(widgetTheme)).apply {
                progressDrawableRes = R.drawable.air_quality_radial_gradient
                // The gauge range is 0 to 500, and the progress set below is the same rounded mock
                // value used for the level, falling back to 0.
                setMinMax(0, 500)
            }
        gaugeView.measure(
            View.MeasureSpec.makeMeasureSpec(
                WIDTH_HEIGHT_PIXELS,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                WIDTH_HEIGHT_PIXELS,
                View.MeasureSpec.EXACTLY
            )
        )
        gaugeView.layout(0, 0, WIDTH_HEIGHT_PIXELS, WIDTH_HEIGHT_PIXELS)
        gaugeView.setProgress(
            mockLocationWeatherData.weatherData.realtime.airQuality?.amount?.roundToInt() ?: 0,
            false
        )
        // The bitmap is drawn once and does not change when the theme toggles; instead, a separate
        // preview exists for each theme.
        gaugeView.draw(Canvas(bitmap))
        return bitmap
    }

    private fun setupAttributesControls() {
        setLocationName()
        evaluateInitialThemeState()
        // Setup background opacity
        viewBinding.activityWidgetAirQualityConfigurationBackgroundOpacity.apply {
            // A maximum of 255 matches the imageAlpha range, so seek bar progress maps directly to
            // alpha with no scaling. For example, 128 gives about half opacity.
            max = 255 // maximum alpha
            progress = currentWidgetAttributes.backgroundOpacity
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The super call runs first; after it, any request and result pair is passed on, and
        // trySetNewLocation decides whether it carries a location.
        trySetNewLocation(requestCode, resultCode, data)
    }

    private fun trySetNewLocation(requestCode: Int, resultCode: Int, data: Intent?) {
        // Set new location if we got one from the search screen
        val location = SingleFragmentContainerActivity.getPayload(requestCode, resultCode, data) as Location?
        if (location != null) {
            // Only a non-null payload replaces the location. copy() keeps the chosen theme and
            // opacity, and the label is then refreshed to match.
            currentWidgetAttributes = currentWidgetAttributes.copy(location = location)
            setLocationName()
        }
    }

    private fun setLocationName() {
        // A device location is labelled with a fixed string resource, not its stored name.
        val locationName = when (currentWidgetAttributes.location.locationType.isDeviceLocation) {
            // Device location is shown with the current location string resource
            true -> getString(R.string.all_currentlocation)
            false -> currentWidgetAttributes.location.name
        }
        viewBinding.activityWidgetAirQualityConfigurationLocationSelect.setText(locationName)
    }

    private fun setClickListeners() {
        // Location click listener
        viewBinding.activityWidgetAirQualityConfigurationLocationSelectView.setOnClickListener {
            // The chosen location returns through onActivityResult and trySetNewLocation.
            SingleFragmentContainerActivity.openWithFragmentForResult(
                this,
                SearchFragment::class.java
            )
        }
        // Theme click listener
        viewBinding.activityWidgetAirQualityConfigurationTheme.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.activityWidgetAirQualityConfigurationTheme.setText(
                getStringByCondition(
                    isChecked,
                    R.string.theme_darktheme,
                    R.string.theme_lighttheme
                )
            )
            // The switch can only choose Light or Dark. After the first toggle, any other theme
            // value loaded at start is replaced by one of these two.
            setWidgetTheme(if (isChecked) AppTheme.Dark else AppTheme.Light)
        }
        // Background Opacity change listener
        viewBinding.activityWidgetAirQualityConfigurationBackgroundOpacity.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                override fun onStopTrackingTouch(seekBar: SeekBar?) {}

                // Both tracking callbacks are left empty, because each progress step is applied as
                // it happens.
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, user: Boolean) {
                    // Check if call is made by the user in order to avoid calling the listener unnecessarily on updates.
                    if (user) setWidgetBackgroundOpacity(progress)
                }
            })
        // Save button click listener
        viewBinding.activityWidgetAirQualityConfigurationSave.setOnClickListener {
            // Nothing reaches setWidgetAttributes or updateWidget before this click. The
            // attributes are stored first, then the widget is updated, and then the activity
            // finishes.
            setWidgetAttributes(currentWidgetAttributes)
            updateWidget()
            setSuccessfulResultAndFinish()
        }
    }

    private fun setWidgetTheme(widgetTheme: AppTheme) {
        // copy() changes only the theme, leaving the location and opacity as they are.
        currentWidgetAttributes = currentWidgetAttributes.copy(theme = widgetTheme)
        applyAttributesToExample()
    }

    private fun setWidgetBackgroundOpacity(backgroundOpacity: Int) {
        // Progress is in the range 0 to 255 because of the seek bar maximum set in
        // setupAttributesControls.
        currentWidgetAttributes = currentWidgetAttributes.copy(backgroundOpacity = backgroundOpacity)
        applyAttributesToExample()
    }

    private fun applyAttributesToExample() {
        // Check theme that should be applied
        val isDark = when (currentWidgetAttributes.theme) {
            // When the theme is Light or Dark, that choice is used as is.
            AppTheme.Light -> false
            AppTheme.Dark -> true
            else -> isDarkThemeOn() // Otherwise follow the device's night mode
        }

        when {
            // Exactly one preview is visible at a time. The dark case also tints the example
            // background with the black_alpha_50 colour, and the light case clears that tint.
            isDark -> {
                viewBinding.activityWidgetAirQualityConfigurationExampleBackground.imageTintList =
                    ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.black_alpha_50, null))
                viewBinding.activityWidgetAirQualityConfigurationExampleNight.root.show()
                viewBinding.activityWidgetAirQualityConfigurationExampleDay.root.hide()
            }
            else -> {
                viewBinding.activityWidgetAirQualityConfigurationExampleBackground.imageTintList = null
                viewBinding.activityWidgetAirQualityConfigurationExampleDay.root.show()
                viewBinding.activityWidgetAirQualityConfigurationExampleNight.root.hide()
            }
        }
        // Apply background opacity from the current widget attributes
        viewBinding.activityWidgetAirQualityConfigurationExampleDay.widgetAirQualityBackground.imageAlpha =
            currentWidgetAttributes.backgroundOpacity
        // Opacity is applied to both previews, not just the visible one, so the hidden preview is
        // already correct when the theme switches.
        viewBinding.activityWidgetAirQualityConfigurationExampleNight.widgetAirQualityBackground.imageAlpha =
            currentWidgetAttributes.backgroundOpacity
    }

    // This uses the same rule as applyAttributesToExample, so the switch and the shown preview
    // agree at start: Light unchecks it, Dark checks it, and any other theme follows the device's
    // night mode.
    private fun evaluateInitialThemeState() {
        when (currentWidgetAttributes.theme) {
            AppTheme.Light -> viewBinding.activityWidgetAirQualityConfigurationTheme.isChecked =
                false
            AppTheme.Dark -> viewBinding.activityWidgetAirQualityConfigurationTheme.isChecked = true
            else -> {
                // if theme is neither light nor dark, we check the night mode of the device
                viewBinding.activityWidgetAirQualityConfigurationTheme.isChecked =
                    isDarkThemeOn()
            }
        }
    }

}
