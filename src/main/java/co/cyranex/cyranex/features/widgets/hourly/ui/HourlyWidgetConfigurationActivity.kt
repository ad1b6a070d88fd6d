/*
 * Lets the user configure an hourly forecast home-screen widget while previewing it on two sample
 * layouts, one styled light and one dark, filled from mockLocationWeatherData. Once the base class
 * reports that remote config is ready, the layout is inflated and the stored widget attributes are
 * read from a single observer callback. That value seeds a working copy, and each control swaps it
 * for a modified copy. Theme and opacity changes re-run applyAttributesToExample so the preview
 * follows the copy, and a location picked on the search screen returns through onActivityResult.
 * Only the save button writes the copy back, updates the widget and finishes.
 */
package co.cyranex.cyranex.features.widgets.hourly.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ActivityHourlyWidgetConfigurationBinding
import co.cyranex.cyranex.features.search.ui.SearchFragment
import co.cyranex.cyranex.features.singleFragmentContainerActivity.ui.SingleFragmentContainerActivity
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetAttributes
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.CyranexWidgetConfigurationActivity
import co.cyranex.cyranex.features.widgets.hourly.domain.HourlyWidgetProvider
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.getTodayForecastPoint
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.HYPMeasurementFormatter.ShowInterSpace
import co.cyranex.cyranex.utils.HYPMeasurementFormatter.ShowUnitType
import co.cyranex.cyranex.utils.convertToDateTimeFormat
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.utils.extensions.getShortNameStringId
import co.cyranex.cyranex.utils.extensions.getStringByCondition
import co.cyranex.cyranex.utils.extensions.getWrappedContextForAppTheme
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn
import co.cyranex.cyranex.views.hourlyForecastView.HourlyForecastRecyclerView
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import java.util.Date
import kotlin.math.roundToInt

class HourlyWidgetConfigurationActivity : CyranexWidgetConfigurationActivity(HourlyWidgetProvider::class.java) {
	
	/**
	 * Assigned in executeAfterRemoteConfigRetrieval; reading it before that throws.
	 */
	private lateinit var viewBinding: ActivityHourlyWidgetConfigurationBinding
	/**
	 * Working copy of the attributes being edited, first assigned in the observer callback; it is
	 * replaced through copy() on each change and only persisted by the save button.
	 */
	private lateinit var currentWidgetAttributes: WidgetAttributes
	
	
	override fun executeAfterRemoteConfigRetrieval() {
		// Inflation must come before observing, because the observer callback writes into these
		// views.
		viewBinding = ActivityHourlyWidgetConfigurationBinding.inflate(layoutInflater)
		setContentView(viewBinding.root)
		observeWidgetAttributesOnce()
	}
	
	private fun observeWidgetAttributesOnce() {
		// All setup runs inside this callback because each step reads currentWidgetAttributes,
		// which is first assigned here.
		widgetAttributes.observeOnce(this) {
			currentWidgetAttributes = it
			// Both preview layouts are filled before applyAttributesToExample picks which one to
			// show. Controls get their initial values before listeners are attached, so setting
			// isChecked on the switch does not call setWidgetTheme.
			setupExampleLayout()
			applyAttributesToExample()
			setupAttributesControls()
			setClickListeners()
		}
	}
	
	
	
	//region example layout
	
	private fun setupExampleLayout() {
		// Formatted once and shared by the day and night layouts.
		val currentTemperature = getCurrentTemperature()
		val dailyMaxTemperature = getDailyMaxTemperature()
		val dailyMinTemperature = getDailyMinTemperature()
		val temperatureCodeString = getString(mockLocationWeatherData.weatherData.realtime.weatherCode.displayNameResource)
		val temperatureCodeImage = mockLocationWeatherData.weatherData.realtime.weatherCodeImage
		
		//setup for example day
		viewBinding.activityHourlyWidgetConfigurationExampleDay.apply {
			widgetHourlyLocationName.text = mockLocationWeatherData.location.name
			widgetHourlyTemperature.text = currentTemperature
			widgetHourlyDailyMaxTemperature.text = dailyMaxTemperature
			widgetHourlyDailyMinTemperature.text = dailyMinTemperature
			widgetHourlyWeatherDescription.text = temperatureCodeString
			widgetHourlyWeatherIcon.setImageResource(temperatureCodeImage)
			widgetHourlyRefreshLabel.text = Date().convertToDateTimeFormat()
			widgetHourlyDetailsPlaceHolder.removeAllViews()
			// The day preview gets an hourly list built in a light-themed context; the night one
			// gets a dark-themed list. removeAllViews keeps views from stacking if this runs
			// again.
			widgetHourlyDetailsPlaceHolder.addView(createMockHourlyView(AppTheme.Light), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			widgetHourlyRefreshButton.hide()
			// Opacity uses imageAlpha's 0–255 range, matching the seek bar maximum set in
			// setupAttributesControls.
			widgetHourlyBackground.imageAlpha = currentWidgetAttributes.backgroundOpacity
			widgetHourlyPrecipitationText.text = getRainExpectedLaterMessage()
			
			setAirQualityIndex(widgetHourlyAirQualityIcon, widgetHourlyAirQualityLabel, widgetHourlyAirQualityValue)
		}
		
		
		//setup for example night
		viewBinding.activityHourlyWidgetConfigurationExampleNight.apply {
			widgetHourlyLocationName.text = mockLocationWeatherData.location.name
			widgetHourlyTemperature.text = currentTemperature
			widgetHourlyDailyMaxTemperature.text = dailyMaxTemperature
			widgetHourlyDailyMinTemperature.text = dailyMinTemperature
			widgetHourlyWeatherDescription.text = temperatureCodeString
			widgetHourlyWeatherIcon.setImageResource(temperatureCodeImage)
			widgetHourlyRefreshLabel.text = Date().convertToDateTimeFormat()
			widgetHourlyDetailsPlaceHolder.removeAllViews()
			widgetHourlyDetailsPlaceHolder.addView(createMockHourlyView(AppTheme.Dark), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			widgetHourlyRefreshButton.hide()
			widgetHourlyBackground.imageAlpha = currentWidgetAttributes.backgroundOpacity
			widgetHourlyPrecipitationText.text = getRainExpectedLaterMessage()
			
			setAirQualityIndex(widgetHourlyAirQualityIcon, widgetHourlyAirQualityLabel, widgetHourlyAirQualityValue)
		}
	}
	
	/**
	 * The span ends at the builder's length right after the rain string is appended. With
	 * SPAN_EXCLUSIVE_EXCLUSIVE, the space and the expected-later text added afterwards stay
	 * regular weight. An immutable SpannedString copy is returned.
	 */
	private fun getRainExpectedLaterMessage(): SpannedString {
		val sb = SpannableStringBuilder()
		val boldSpan = StyleSpan(Typeface.BOLD)
		var startingIndex = sb.length
		sb.append(getString(R.string.core_rain))
		sb.setSpan(boldSpan, startingIndex, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		sb.append(" ")
		sb.append(getString(R.string.precipitationtimer_expectedlater))
		
		return SpannedString(sb)
	}
	
	private fun setAirQualityIndex(iconImageView: ImageView, labelTextView: TextView, valueTextView: TextView) {
		// A missing air quality value or amount falls back to 0; otherwise it is rounded, so 42.6
		// becomes 43. The level found for that number tints the icon, the number fills the label
		// format and the level's short name goes to the value view.
		val currentAqi = mockLocationWeatherData.weatherData.realtime.airQuality?.amount?.roundToInt() ?: 0
		val aqiLevel = AirQualityLevel.getByValue((currentAqi))
		iconImageView.setColorFilter(ContextCompat.getColor(this, aqiLevel.colorId))
		labelTextView.text = getString(R.string.widgets_aqi_format, currentAqi)
		valueTextView.text = getString(aqiLevel.getShortNameStringId())
	}
	
	private fun getCurrentTemperature(): String {
		// The N/A text is kept unless a realtime temperature exists.
		var temperatureText = getString(R.string.all_na_alluppercase)
		mockLocationWeatherData.weatherData.realtime.temperature?.let { temperature ->
			temperatureText = HYPMeasurementFormatter.format(temperature, ShowUnitType.ALTERNATE, context = this)
		}
		return temperatureText
	}
	
	private fun getDailyMaxTemperature(): String {
		var temperatureMaxText = getString(R.string.all_na_alluppercase)
		// A null anywhere in this chain (no forecast point for today, no min/max, no max) leaves
		// N/A. Min and max are formatted with ShowInterSpace.Never, unlike the current
		// temperature.
		mockLocationWeatherData.weatherData.getTodayForecastPoint()?.getMinMaxMeasurements(WeatherDataType.Temperature)?.maxHYPMeasurement?.let { maxTemperature ->
			temperatureMaxText = HYPMeasurementFormatter.format(maxTemperature, ShowUnitType.ALTERNATE, showInterSpace = ShowInterSpace.Never, context = this)
		}
		
		return temperatureMaxText
	}
	
	private fun getDailyMinTemperature(): String {
		var temperatureMinText = getString(R.string.all_na_alluppercase)
		mockLocationWeatherData.weatherData.getTodayForecastPoint()?.getMinMaxMeasurements(WeatherDataType.Temperature)?.minHYPMeasurement?.let { minTemperature ->
			temperatureMinText = HYPMeasurementFormatter.format(minTemperature, ShowUnitType.ALTERNATE, showInterSpace = ShowInterSpace.Never, context = this)
		}
		
		return temperatureMinText
	}
	
	
	/**
	 * The context is wrapped for the requested theme so the recycler view resolves that theme's
	 * resources whatever the activity's own theme is.
	 */
	private fun createMockHourlyView(widgetTheme: AppTheme): View {
		val wrappedContext = getWrappedContextForAppTheme(widgetTheme)
		return HourlyForecastRecyclerView(wrappedContext).apply {
			setData(mockLocationWeatherData.weatherData.run { hourly.toList() })
		}
	}
	
	//endregion
	
	
	
	//region attributes
	
	private fun setupAttributesControls() {
		setLocationName()
		evaluateInitialThemeState()
		viewBinding.activityHourlyWidgetConfigurationBackgroundOpacity.apply {
			// 255 matches imageAlpha's range, so the progress is applied directly as alpha.
			max = 255
			progress = currentWidgetAttributes.backgroundOpacity
		}
	}
	
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// If getPayload yields no Location, for example for another request or a cancelled search,
		// the working copy stays unchanged.
		trySetNewLocation(requestCode, resultCode, data)
	}
	
	private fun trySetNewLocation(requestCode: Int, resultCode: Int, data: Intent?) {
		SingleFragmentContainerActivity.getPayload<Location>(requestCode, resultCode, data)?.let { newLocation ->
			currentWidgetAttributes = currentWidgetAttributes.copy(location = newLocation)
			setLocationName()
		}
	}
	
	private fun setLocationName() {
		// A device location shows the localized current-location string instead of its name. For
		// other locations the !! throws if the name is null.
		val text = (if (currentWidgetAttributes.location.locationType.isDeviceLocation)
			getString(R.string.all_currentlocation)
		else
			currentWidgetAttributes.location.name)!!
		
		viewBinding.activityHourlyWidgetConfigurationLocationSelect.text = text
	}
	
	private fun setClickListeners() {
		viewBinding.activityHourlyWidgetConfigurationLocationSelectView.setOnClickListener {
			// The chosen location comes back through onActivityResult.
			SingleFragmentContainerActivity.openWithFragmentForResult(
				this,
				SearchFragment::class.java
			)
		}
		
		// Only Light or Dark can be set from here. Any other stored theme follows the device's
		// dark mode only until the user first toggles the switch.
		viewBinding.activityHourlyWidgetConfigurationTheme.setOnCheckedChangeListener { buttonView, isChecked ->
			viewBinding.activityHourlyWidgetConfigurationTheme.text = getStringByCondition(
				isChecked, R.string.theme_darktheme, R.string.theme_lighttheme
			)
			setWidgetTheme(if (isChecked) AppTheme.Dark else AppTheme.Light)
		}
		
		
		viewBinding.activityHourlyWidgetConfigurationBackgroundOpacity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
			override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
				// The progress assigned in setupAttributesControls arrives with fromUser false, so
				// only user drags change the working copy.
				if (fromUser) {
					setWidgetBackgroundOpacity(progress)
				}
			}
			
			override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit
			
			override fun onStopTrackingTouch(seekBar: SeekBar?) = Unit
		})
		
		viewBinding.activityHourlyWidgetConfigurationSave.setOnClickListener {
			// Persisting comes before updateWidget so the update can use the new attributes, and
			// finishing comes last.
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
	
	private fun applyAttributesToExample() {
		// Any theme other than Light or Dark follows the device's current dark-mode setting, the
		// same rule used by evaluateInitialThemeState.
		when (currentWidgetAttributes.theme) {
			AppTheme.Light -> applyLightTheme()
			AppTheme.Dark -> applyDarkTheme()
			else -> if (isDarkThemeOn()) applyDarkTheme() else applyLightTheme()
		}
		
		// Both layouts get the opacity, including the hidden one, so switching theme needs no
		// extra step.
		viewBinding.activityHourlyWidgetConfigurationExampleDay.widgetHourlyBackground.imageAlpha = currentWidgetAttributes.backgroundOpacity
		viewBinding.activityHourlyWidgetConfigurationExampleNight.widgetHourlyBackground.imageAlpha = currentWidgetAttributes.backgroundOpacity
	}
	
	private fun applyDarkTheme() {
		// Dark mode tints the surrounding example background with a half-transparent black;
		// applyLightTheme clears the tint by setting null.
		viewBinding.activityHourlyWidgetConfigurationExampleBackground.imageTintList = ColorStateList.valueOf(ResourcesCompat.getColor(resources, R.color.black_alpha_50, null))
		viewBinding.activityHourlyWidgetConfigurationExampleNight.root.show()
		viewBinding.activityHourlyWidgetConfigurationExampleDay.root.hide()
	}
	
	private fun applyLightTheme() {
		viewBinding.activityHourlyWidgetConfigurationExampleBackground.imageTintList = null
		viewBinding.activityHourlyWidgetConfigurationExampleDay.root.show()
		viewBinding.activityHourlyWidgetConfigurationExampleNight.root.hide()
	}
	
	/**
	 * Uses the same mapping as applyAttributesToExample so the switch and the visible preview
	 * agree at start.
	 */
	private fun evaluateInitialThemeState() {
		when (currentWidgetAttributes.theme) {
			AppTheme.Light -> viewBinding.activityHourlyWidgetConfigurationTheme.isChecked = false
			AppTheme.Dark -> viewBinding.activityHourlyWidgetConfigurationTheme.isChecked = true
			else -> viewBinding.activityHourlyWidgetConfigurationTheme.isChecked = isDarkThemeOn()
		}
	}
	
	//endregion
}
