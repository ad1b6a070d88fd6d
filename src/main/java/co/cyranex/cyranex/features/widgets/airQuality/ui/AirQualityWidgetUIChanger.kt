/*
 * Renders the air quality home-screen widget into RemoteViews for one widget id. Success updates,
 * and loading updates that carry data, go through setLayoutData, which writes the values and then
 * the click intents. Those values are the location name, level color and name, last-update time,
 * gauge image and background opacity. A loading update without data only applies the size-based
 * visibility rules. The gauge is a GaugeView drawn off-screen into a bitmap, because RemoteViews
 * cannot host that custom view, and the theme, opacity and cell size are read per widget id from
 * the WidgetUpdateEngine, which also serves as the Context.
 */
package co.cyranex.cyranex.features.widgets.airQuality.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetType
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUpdateEngine
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUtils
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.AChangeableWidgetView
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.ChangeableWidgetRemoteViews
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.CyranexWidgetUIChanger
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.toHYPActionLocation
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionAirQualityLiveMap
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionAirQualityPrecautions
import co.cyranex.cyranex.utils.convertToDateTimeFormat
import co.cyranex.cyranex.utils.extensions.getShortNameStringId
import co.cyranex.cyranex.utils.extensions.getWrappedContextForAppTheme
import co.cyranex.cyranex.utils.extensions.scaleToRemoteViewLimit
import co.cyranex.cyranex.utils.extensions.setAlpha
import co.cyranex.cyranex.utils.extensions.setColorFilter
import co.cyranex.cyranex.views.GaugeView
import co.cyranex.core.common.AirQualityLevel
import kotlin.math.roundToInt
import co.cyranex.core.extensions.dpToPx

/**
 * Side of the square gauge bitmap: 64 dp.
 */
private val WIDTH_HEIGHT_PIXELS = 64.dpToPx()

class AirQualityWidgetUIChanger : CyranexWidgetUIChanger() {

	override val widgetType get() = WidgetType.AirQuality

	override fun buildSuccessUpdate(
		widgetEngine: WidgetUpdateEngine,
		remoteViews: RemoteViews,
		widgetId: Int,
		locationWeatherData: LocationWeatherData
	) {
		// Passing isLoading = false swaps the progress bar back to the refresh icon; since data is
		// passed, that call already fills the layout, and setLayoutData then writes it once more.
		buildLoadingUpdate(widgetEngine, remoteViews, widgetId, isLoading = false, locationWeatherData)
		setLayoutData(widgetEngine, remoteViews, widgetId, locationWeatherData)
	}

	override fun buildLoadingUpdate(
		widgetEngine: WidgetUpdateEngine,
		remoteViews: RemoteViews,
		widgetId: Int,
		isLoading: Boolean,
		locationWeatherData: LocationWeatherData?
	) {
		if (locationWeatherData != null) {
			setLayoutData(widgetEngine, remoteViews, widgetId, locationWeatherData)
		} else {
			updateLayoutVisibility(widgetEngine, ChangeableWidgetRemoteViews(remoteViews), widgetId)
		}

		// While loading, the refresh label shows the updating text; when loading ends the label is
		// not touched here, so it keeps what setValues wrote, the request time, when data was
		// given.
		if (isLoading) {
			remoteViews.setViewVisibility(R.id.widgetAirQuality_refreshProgressbar, View.VISIBLE)
			remoteViews.setViewVisibility(R.id.widgetAirQuality_refreshIcon, View.GONE)
			remoteViews.setTextViewText(R.id.widgetAirQuality_refreshLabel, widgetEngine.getString(R.string.all_updating))
		} else {
			remoteViews.setViewVisibility(R.id.widgetAirQuality_refreshProgressbar, View.GONE)
			remoteViews.setViewVisibility(R.id.widgetAirQuality_refreshIcon, View.VISIBLE)
		}
	}

	private fun setLayoutData(
		widgetEngine: WidgetUpdateEngine,
		remoteViews: RemoteViews,
		widgetId: Int,
		locationWeatherData: LocationWeatherData
	) {
		setValues(widgetEngine, remoteViews, widgetId, locationWeatherData)
		addClickListeners(widgetEngine, widgetId, remoteViews, locationWeatherData)
	}

	private fun setValues(
		widgetEngine: WidgetUpdateEngine,
		remoteViews: RemoteViews,
		widgetId: Int,
		locationWeatherData: LocationWeatherData
	) {
		// A missing reading or amount counts as 0; the amount is rounded, so 42.5 becomes 43 and
		// 42.4 becomes 42, and the level is looked up from that integer.
		val airQualityValue = locationWeatherData.weatherData.realtime.airQuality?.amount?.roundToInt() ?: 0
		val airQualityLevel = AirQualityLevel.getByValue(airQualityValue)
		remoteViews.setTextViewText(R.id.widgetAirQuality_locationName, locationWeatherData.location.name)
		remoteViews.setColorFilter(
			R.id.widgetAirQuality_airQualityColor,
			ContextCompat.getColor(widgetEngine, airQualityLevel.colorId)
		)
		remoteViews.setTextViewText(
			R.id.widgetAirQuality_airQualityName,
			widgetEngine.getString(airQualityLevel.getShortNameStringId())
		)
		// The last-update label is formatted using the location's time zone from the weather data.
		remoteViews.setTextViewText(
			R.id.widgetAirQuality_refreshLabel,
			locationWeatherData.requestDate.convertToDateTimeFormat(timeZone = locationWeatherData.weatherData.timeZone.timezone)
		)
		drawGaugeToImage(widgetEngine, remoteViews, widgetId, airQualityValue)

		// Background opacity is a per-widget setting read from that widget's attributes.
		remoteViews.setAlpha(
			R.id.widgetAirQuality_background,
			widgetEngine.getAttributesForId(widgetId).backgroundOpacity
		)
	}

	private fun drawGaugeToImage(
		widgetEngine: WidgetUpdateEngine,
		remoteViews: RemoteViews,
		widgetId: Int,
		airQualityValue: Int
	) {
		// A new gauge is built for each update, so no view state carries over between widgets or
		// updates.
		val gaugeView = getAirQualityGauge(widgetEngine, widgetId)
		gaugeView.setProgress(airQualityValue, false)

		// ARGB_8888 keeps transparency, so the area around the gauge stays see-through over the
		// widget background.
		val bitmap = Bitmap.createBitmap(WIDTH_HEIGHT_PIXELS, WIDTH_HEIGHT_PIXELS, Bitmap.Config.ARGB_8888)
		val canvas = Canvas(bitmap)
		gaugeView.draw(canvas)

		// The finished bitmap, passed through scaleToRemoteViewLimit, is what the widget shows as
		// the gauge.
		remoteViews.setImageViewBitmap(
			R.id.widgetAirQuality_gaugeImage,
			bitmap.scaleToRemoteViewLimit(widgetEngine, 0)
		)
	}

	private fun getAirQualityGauge(widgetEngine: WidgetUpdateEngine, widgetId: Int) =
		GaugeView(getThemedContext(widgetEngine, widgetId)).apply {
			progressDrawableRes = R.drawable.air_quality_radial_gradient
			// The scale runs from 0 to 500, so an index of 250 sits at the middle of it; progress
			// starts at 0 and drawGaugeToImage then sets the real value.
			setMinMax(0, 500)
			setProgress(0, false)
			// A view that is never attached to a window is never sized by the system. It is
			// measured and laid out here at exactly WIDTH_HEIGHT_PIXELS square so that draw has
			// bounds to paint into.
			measure(
				View.MeasureSpec.makeMeasureSpec(WIDTH_HEIGHT_PIXELS, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(WIDTH_HEIGHT_PIXELS, View.MeasureSpec.EXACTLY)
			)
			layout(0, 0, WIDTH_HEIGHT_PIXELS, WIDTH_HEIGHT_PIXELS)
		}

	// The widget's own theme is used, so theme-dependent resources in the gauge resolve the same
	// way as in that widget.
	private fun getThemedContext(widgetEngine: WidgetUpdateEngine, widgetId: Int): Context {
		val attributes = widgetEngine.getAttributesForId(widgetId)
		return widgetEngine.getWrappedContextForAppTheme(attributes.theme)
	}


	private fun addClickListeners(
		widgetEngine: WidgetUpdateEngine,
		widgetId: Int,
		remoteViews: RemoteViews,
		locationWeatherData: LocationWeatherData
	) {
		// Both action intents carry this flag, so the opened screen knows whether the data came
		// from the device location.
		val actionUsedDeviceLocation = locationWeatherData.location.locationType.isDeviceLocation

		// The precautions and live map buttons get intents with the same location payload and
		// differ only in action type and payload class.
		remoteViews.setOnClickPendingIntent(
			R.id.widgetAirQuality_precautions,
			WidgetUtils.createNotificationActionClickPendingIntent(
				widgetEngine,
				notificationActionType = HYPNotificationActionType.AirQualityPrecautions,
				widgetType = widgetType,
				widgetId = widgetId,
				hypActionData = HYPActionAirQualityPrecautions(locationWeatherData.toHYPActionLocation()),
				isDeviceLocation = actionUsedDeviceLocation
			)
		)

		remoteViews.setOnClickPendingIntent(
			R.id.widgetAirQuality_liveMap,
			WidgetUtils.createNotificationActionClickPendingIntent(
				widgetEngine,
				notificationActionType = HYPNotificationActionType.AirQualityLiveMap,
				widgetType = widgetType,
				widgetId = widgetId,
				hypActionData = HYPActionAirQualityLiveMap(locationWeatherData.toHYPActionLocation()),
				isDeviceLocation = actionUsedDeviceLocation
			)
		)
		// The refresh intent is built from the widget type only, without this widget's id.
		remoteViews.setOnClickPendingIntent(
			R.id.widgetAirQuality_refreshButton,
			WidgetUtils.createClickRefreshPendingIntent(widgetEngine, widgetType)
		)
		// applyLocationIndicator comes from the base class and is given this layout's location
		// icon and container ids.
		applyLocationIndicator(
			widgetEngine,
			remoteViews,
			widgetId,
			locationIconViewId = R.id.widgetAirQuality_locationIcon,
			locationContainerViewId = R.id.widgetAirQuality_locationContainer,
			locationWeatherData = locationWeatherData
		)
	}

	// Visibility depends only on the widget's cell size. For a 2 wide by 1 tall widget, the
	// location icon, location name and refresh label are hidden, while the refresh button and
	// frame are shown. From 3 by 2 up, everything is shown.
	override fun updateLayoutVisibility(
		widgetEngine: WidgetUpdateEngine,
		changeableWidgetView: AChangeableWidgetView,
		widgetId: Int
	) {
		val widgetCellSize = widgetEngine.getWidgetCellSize(widgetId)

		val hasTwoOrMoreRows = widgetCellSize.heightInCells >= 2
		val hasTwoOrMoreColumns = widgetCellSize.widthInCells >= 2

		changeableWidgetView.setVisibilityByCondition(
			R.id.widgetAirQuality_locationIcon,
			hasTwoOrMoreRows && hasTwoOrMoreColumns
		)
		changeableWidgetView.setVisibilityByCondition(
			R.id.widgetAirQuality_locationName,
			hasTwoOrMoreRows && hasTwoOrMoreColumns
		)
		// The last-update label needs at least three columns, one more than the refresh button it
		// sits beside.
		changeableWidgetView.setVisibilityByCondition(
			R.id.widgetAirQuality_refreshLabel,
			widgetCellSize.widthInCells >= 3
		)
		changeableWidgetView.setVisibilityByCondition(
			R.id.widgetAirQuality_refreshButton,
			hasTwoOrMoreColumns
		)
		changeableWidgetView.setVisibilityByCondition(
			R.id.widgetAirQuality_refreshFrame,
			hasTwoOrMoreColumns
		)
	}
}
