/*
 * Fills the hourly home-screen widget's RemoteViews from one location's weather data and pushes
 * the result to the widget. An update starts in buildLoadingUpdate or buildSuccessUpdate and goes
 * through setLayoutData, which writes the text and icon values, sets per-size visibility and wires
 * the click intents. The hourly strip cannot be built from RemoteViews directly. Instead, an
 * inflated copy of the layout is given the same visibility rules and measured, and a
 * HourlyForecastRecyclerView is laid out at the measured size of the details slot. That view is
 * drawn into a bitmap, which is set on the RemoteViews before the single push to the widget.
 */
package co.cyranex.cyranex.features.widgets.hourly.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetType
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUpdateEngine
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUtils
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.AChangeableWidgetView
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.ChangeableWidgetRemoteViews
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.ChangeableWidgetView
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.CyranexWidgetUIChanger
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.toHYPActionLocation
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.locations.domain.getHourlyWithoutCurrentHour
import co.cyranex.cyranex.services.locations.domain.getTodayForecastPoint
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionWidgetOpenApp
import co.cyranex.cyranex.services.nowcast.ui.AlertUIModel
import co.cyranex.cyranex.utils.convertToDateTimeFormat
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.HYPMeasurementFormatter.ShowUnitType
import co.cyranex.cyranex.utils.HYPMeasurementFormatter.format
import co.cyranex.cyranex.utils.extensions.getShortNameStringId
import co.cyranex.cyranex.utils.extensions.scaleToRemoteViewLimit
import co.cyranex.cyranex.utils.extensions.getWrappedContextForAppTheme
import co.cyranex.cyranex.utils.extensions.addSunsetSunrise
import co.cyranex.cyranex.utils.extensions.setAlpha
import co.cyranex.cyranex.utils.extensions.setColorFilter
import co.cyranex.cyranex.utils.extensions.getTotalImagesBytesSum
import co.cyranex.cyranex.views.hourlyForecastView.HourlyForecastRecyclerView
import co.cyranex.core.common.AirQualityLevel
import co.cyranex.core.common.PrecipitationType
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.date.SystemDate
import co.cyranex.core.models.enterpriseApi.hoursOfDay
import co.cyranex.core.models.enterpriseApi.hoursOfToday
import co.cyranex.core.models.publicApi.HYPForecastPoint

import java.util.TimeZone

import kotlin.math.roundToInt

class HourlyWidgetUIChanger : CyranexWidgetUIChanger() {

    /**
     * Fills the layout when data is present and then sets the refresh area's loading state. When
     * locationWeatherData is null, only the size-dependent visibility is applied, so old values
     * stay in place.
     */
    override fun buildLoadingUpdate(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        isLoading: Boolean,
        locationWeatherData: LocationWeatherData?
    ) {
        if (locationWeatherData != null ) {
            setLayoutData(widgetEngine, remoteViews, widgetId, locationWeatherData)
        } else {
            updateLayoutVisibility(
                widgetEngine,
                ChangeableWidgetRemoteViews(
                    remoteViews
                ), widgetId
            )
        }

        // This runs after setLayoutData, so while loading, the "updating" text replaces the
        // request-date label that setValues wrote. When not loading, the label keeps that date.
        if (isLoading) {
            remoteViews.setViewVisibility(R.id.widgetHourly_refreshProgressbar, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widgetHourly_refreshIcon, View.GONE)
            val updatingText = widgetEngine.getString(R.string.all_updating)
            remoteViews.setTextViewText(R.id.widgetHourly_refreshLabel, updatingText)
        } else {
            remoteViews.setViewVisibility(R.id.widgetHourly_refreshProgressbar, View.GONE)
            remoteViews.setViewVisibility(R.id.widgetHourly_refreshIcon, View.VISIBLE)
        }
    }

    /**
     * Passes isLoading = false so the progress bar is hidden and the refresh icon shown, then
     * writes the layout data from the same locationWeatherData.
     */
    override fun buildSuccessUpdate(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationWeatherData: LocationWeatherData
    ) {
        buildLoadingUpdate(widgetEngine, remoteViews, widgetId, isLoading = false, locationWeatherData = locationWeatherData)
        setLayoutData(widgetEngine, remoteViews, widgetId, locationWeatherData)
    }

    override val widgetType: WidgetType
        get() = WidgetType.Hourly

    /**
     * Values come first because setValues ends by drawing and pushing the hourly bitmap. The click
     * intents are then added to the same RemoteViews object.
     */
    private fun setLayoutData(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationWeatherData: LocationWeatherData
    ) {
        setValues(widgetEngine, remoteViews, widgetId, locationWeatherData)
        addClickListeners(widgetEngine, widgetId, remoteViews, locationWeatherData)
    }

    /**
     * Writes every text and icon slot, including both the wide and narrow variants of the
     * description and icon. Which variant shows is decided by updateLayoutVisibility, not here.
     */
    private fun setValues(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationWeatherData: LocationWeatherData
    ) {
        remoteViews.setTextViewText(
            R.id.widgetHourly_locationName,
            locationWeatherData.location.name
        )

        setCurrentTemperature(widgetEngine, remoteViews, locationWeatherData)

        setDailyMinMaxTemperatures(widgetEngine, remoteViews, locationWeatherData)

        setAirQualityIndex(widgetEngine, remoteViews, locationWeatherData)

        setPrecipitation(widgetEngine, remoteViews, locationWeatherData)

        val weatherDescriptionResource =
            locationWeatherData.weatherData.realtime.weatherCode.displayNameResource
        val weatherDescription: CharSequence = widgetEngine.getString(weatherDescriptionResource)
        remoteViews.setTextViewText(R.id.widgetHourly_weatherDescription, weatherDescription)
        remoteViews.setTextViewText(R.id.widgetHourly_weatherDescriptionNarrow, weatherDescription)

        remoteViews.setImageViewResource(
            R.id.widgetHourly_weatherIcon,
            locationWeatherData.weatherData.realtime.weatherCodeImage
        )
        remoteViews.setImageViewResource(
            R.id.widgetHourly_weatherIconSmall,
            locationWeatherData.weatherData.realtime.weatherCodeImage
        )

        // The request time is formatted in the forecast's own time zone, so the label shows the
        // location's local time rather than the device's.
        val updateDate = locationWeatherData.requestDate
        remoteViews.setTextViewText(
            R.id.widgetHourly_refreshLabel,
            updateDate.convertToDateTimeFormat(
                timeZone = locationWeatherData
                    .weatherData.timeZone.timezone
            )
        )

        remoteViews.setAlpha(
            R.id.widgetHourly_background,
            widgetEngine.getAttributesForId(widgetId).backgroundOpacity
        )

        // Visibility is applied before createHourlyForecast because that step measures a helper
        // layout that must match what the widget will show.
        updateLayoutVisibility(
            widgetEngine, ChangeableWidgetRemoteViews(
                remoteViews
            ), widgetId
        )

        createHourlyForecast(widgetEngine, remoteViews, widgetId, locationWeatherData)
    }

    /**
     * Shows or hides each region from the widget's size in cells. The same rules are applied to
     * RemoteViews and to the inflated helper View. For example, a 4x3 widget shows the location,
     * large icon, description, details, divider, extra details, refresh label and button. A 1x2
     * widget shows the small icon and the narrow description, and hides the details and the
     * refresh controls.
     */
    override fun updateLayoutVisibility(
        widgetEngine: WidgetUpdateEngine,
        changeableWidgetView: AChangeableWidgetView,
        widgetId: Int
    ) {
        val cellSize = widgetEngine.getWidgetCellSize(widgetId)
        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_locationContainer,
            cellSize.heightInCells >= 2 && cellSize.widthInCells >= 2
        )
        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_weatherIcon,
            cellSize.widthInCells >= 2
        )
        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_weatherIconSmall,
            cellSize.widthInCells == 1
        )
        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_weatherDescriptionContainer,
            cellSize.widthInCells >= 4
        )

        // Details need at least two rows. A one-column widget swaps the details strip for the
        // narrow description container, so the two can never be visible together.
        val detailsVisibilityCondition = cellSize.heightInCells >= 2
        val detailsVisibilityConditionNarrow = cellSize.widthInCells == 1
        val shouldDetailsBeVisible = detailsVisibilityCondition && !detailsVisibilityConditionNarrow
        val shouldDetailsBeVisibleNarrow = detailsVisibilityCondition && detailsVisibilityConditionNarrow
        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_details,
            shouldDetailsBeVisible
        )
        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_divider,
            shouldDetailsBeVisible
        )
        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_weatherDescriptionNarrowContainer,
            shouldDetailsBeVisibleNarrow
        )

        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_extraDetailsContainer,
            cellSize.heightInCells >= 3 && cellSize.widthInCells >= 4
        )

        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_refreshLabel,
            cellSize.widthInCells >= 3
        )
        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_refreshButton,
            cellSize.widthInCells >= 2
        )
        changeableWidgetView.setVisibilityByCondition(
            R.id.widgetHourly_refreshFrame,
            cellSize.widthInCells >= 2
        )
    }

    /**
     * Chooses one precipitation line by priority. A nowcast alert with a real precipitation type
     * wins first. Otherwise the first precipitation found among today's hourly points is used. If
     * neither applies, a fixed "rain not expected" message is shown.
     */
    private fun setPrecipitation(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        locationWeatherData: LocationWeatherData
    ) {
        val nowcastAlertData = AlertUIModel.create(
            timelinePoints = locationWeatherData.weatherData.nowcast.toList(),
            resources = widgetEngine.resources
        )
        if (nowcastAlertData != null && nowcastAlertData.precipitationType != PrecipitationType.None) {
            remoteViews.setTextViewText(R.id.widgetHourly_precipitationText, nowcastAlertData.message)
        } else {
            val hourlyPrecipitationMessage = getHourlyPrecipitationMessage(locationWeatherData.weatherData, widgetEngine)
            if (hourlyPrecipitationMessage != null) {
                remoteViews.setTextViewText(R.id.widgetHourly_precipitationText, hourlyPrecipitationMessage)
            } else {
                remoteViews.setTextViewText(R.id.widgetHourly_precipitationText, getNoPrecipitationExpectedMessage(widgetEngine))
            }
        }
    }

    /**
     * Scans the hourly points of the current day in order and stops at the first non-None
     * precipitation type. Null types count as no precipitation. The result is the bold type name,
     * a space, then the "expected later" text, or null if nothing was found.
     */
    private fun getHourlyPrecipitationMessage(weatherData: WeatherData, widgetEngine: WidgetUpdateEngine): SpannedString? {
        var precipitationType:PrecipitationType?=null
        for (hourlyPoint in weatherData.hourly.hoursOfDay(SystemDate.now())) {
            val precipitation = hourlyPoint.precipitationType?.value
            if (precipitation != null && precipitation != PrecipitationType.None) {
                precipitationType = precipitation
                break
            }
        }
        return if (precipitationType != null) {
            val apparentSourceText = SpannableStringBuilder()
            val boldStyle = StyleSpan(Typeface.BOLD)
            apparentSourceText.run {
                val start = length
                append(widgetEngine.getString(precipitationType.displayNameResource))
                // The span runs from start to the current length, so only the precipitation name
                // is bold and the appended suffix stays plain.
                setSpan(boldStyle, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                append(" ")
                append(widgetEngine.getString(R.string.precipitationtimer_expectedlater))
            }

            // Copies the builder into an immutable SpannedString that RemoteViews can hold as text
            // with its bold span.
            SpannedString(apparentSourceText)
        } else {
            null
        }
    }

    /**
     * Builds the fallback text with the same shape as the hourly message: a bold rain label, a
     * space, then the "not expected" phrase.
     */
    private fun getNoPrecipitationExpectedMessage(widgetEngine: WidgetUpdateEngine): SpannedString {
        val apparentSourceText = SpannableStringBuilder()
        val boldStyle = StyleSpan(Typeface.BOLD)
        apparentSourceText.run {
            val start = length
            append(widgetEngine.getString(R.string.core_rain))
            setSpan(boldStyle, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(" ")
            append(widgetEngine.getString(R.string.precipitationtimer_notexpected))
        }

        return SpannedString(apparentSourceText)
    }

    private fun setAirQualityIndex(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        locationWeatherData: LocationWeatherData
    ) {
        // A missing reading becomes 0, and others are rounded, so 42.6 becomes 43. The icon color,
        // the numeric label and the short level name are all derived from this one integer.
        val airQualityIndex =
            locationWeatherData.weatherData.realtime.airQuality?.amount?.roundToInt() ?: 0
        val airQualityLevel = AirQualityLevel.getByValue(airQualityIndex)
        remoteViews.setColorFilter(
            R.id.widgetHourly_airQualityIcon,
            ContextCompat.getColor(widgetEngine, airQualityLevel.colorId)
        )
        remoteViews.setTextViewText(
            R.id.widgetHourly_airQualityLabel,
            widgetEngine.getString(R.string.widgets_aqi_format, airQualityIndex)
        )
        val airQualityValue =
            widgetEngine.getString(airQualityLevel.getShortNameStringId())
        remoteViews.setTextViewText(R.id.widgetHourly_airQualityValue, airQualityValue)
    }

    /**
     * Both values start as the N/A string and are replaced only when today's forecast point has
     * temperature min/max measurements. The same strings go into the wide and narrow views.
     */
    private fun setDailyMinMaxTemperatures(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        locationWeatherData: LocationWeatherData
    ) {
        var dailyMaxTemperature = widgetEngine.getString(R.string.all_na_alluppercase)
        var dailyMinTemperature = widgetEngine.getString(R.string.all_na_alluppercase)
        val dailyMinMaxTemperatures = locationWeatherData.weatherData.getTodayForecastPoint()?.getMinMaxMeasurements(WeatherDataType.Temperature)
        if (dailyMinMaxTemperatures != null) {
            dailyMaxTemperature = HYPMeasurementFormatter.format(dailyMinMaxTemperatures.maxHYPMeasurement, ShowUnitType.ALTERNATE, showInterSpace = HYPMeasurementFormatter.ShowInterSpace.Never, context = widgetEngine)
            dailyMinTemperature = HYPMeasurementFormatter.format(dailyMinMaxTemperatures.minHYPMeasurement, ShowUnitType.ALTERNATE, showInterSpace = HYPMeasurementFormatter.ShowInterSpace.Never, context = widgetEngine)
        }
        remoteViews.setTextViewText(
            R.id.widgetHourly_dailyMaxTemperature,
            dailyMaxTemperature
        )
        remoteViews.setTextViewText(
            R.id.widgetHourly_dailyMinTemperature,
            dailyMinTemperature
        )
        remoteViews.setTextViewText(
            R.id.widgetHourly_dailyMaxTemperatureNarrow,
            dailyMaxTemperature
        )
        remoteViews.setTextViewText(
            R.id.widgetHourly_dailyMinTemperatureNarrow,
            dailyMinTemperature
        )
    }

    /**
     * Falls back to the N/A string when the realtime temperature is null.
     */
    private fun setCurrentTemperature(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        locationWeatherData: LocationWeatherData
    ) {
        val temperature: String? =
            locationWeatherData.weatherData.realtime.temperature?.let { HYPMeasurementFormatter.format(it, ShowUnitType.ALTERNATE, context = widgetEngine) }
                ?: widgetEngine.getString(R.string.all_na_alluppercase)

        remoteViews.setTextViewText(R.id.widgetHourly_temperature, temperature)
    }

    /**
     * Takes the hourly points without the current hour, keeps today's only, and inserts sunrise
     * and sunset entries. It then caps the list at the number of slots the widget width allows.
     */
    private fun createHourlyForecast(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationWeatherData: LocationWeatherData
    ) {
        val data = locationWeatherData
        // Uses the location's time zone for the sunrise and sunset entries, and the device default
        // only when the location has none.
        val timeZone =data.location.timezone?.timezone ?: TimeZone.getDefault()
        var hourly = data.weatherData.getHourlyWithoutCurrentHour().hoursOfToday()
        var hourlySunSets = hourly.addSunsetSunrise(timeZone)

        // The slot count is width in cells times 1.5, truncated. So 1 gives 1, 2 gives 3, 3 gives
        // 4 and 4 gives 6. Sunrise and sunset entries count toward this cap.
        val maxHourlyItems = (widgetEngine.getWidgetCellSize(widgetId).widthInCells * 1.5).toInt()
        if (hourlySunSets.size > maxHourlyItems) {
            hourlySunSets = hourlySunSets.subList(0, maxHourlyItems)
        }

        drawHourlyForecastRecyclerView(
            widgetEngine,
            remoteViews,
            widgetId,
            hourlySunSets,
            maxHourlyItems
        )
    }

    /**
     * Renders the hourly strip off-screen at the size the details image will have in the widget.
     * That bitmap is then handed to setDetailsFromView.
     */
    private fun drawHourlyForecastRecyclerView(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        hourly: List<HYPForecastPoint>,
        maxHourlyItems: Int
    ) {
        var helperView = getWidgetLayout(
            widgetEngine,
            widgetId
        )
        // The helper is a real View, so it is wrapped in ChangeableWidgetView to get the same
        // visibility rules. Without this, hidden regions would still take space and the measured
        // details size would differ from the widget.
        updateLayoutVisibility(
            widgetEngine,
            ChangeableWidgetView(
                helperView
            ), widgetId
        )
        remeasureHelperView(widgetEngine, helperView, widgetId)

        // The recycler view is inflated with the widget's chosen theme so its colors match the
        // widget background setting.
        var hourlyView =
            HourlyForecastRecyclerView(getThemedContext(widgetEngine, widgetId))
        measureHourlyView(hourlyView, helperView)

        // Item width is the details slot width divided by the slot count, not by the list size. A
        // 300 px slot with 6 slots gives 50 px items even when fewer points are present.
        val itemWidth =
            helperView.findViewById<ImageView>(R.id.widgetHourly_details).measuredWidth / maxHourlyItems.toFloat()
        hourlyView.setData(hourly)
        hourlyView.setItemWidth(itemWidth)
        // Measured again after setData and setItemWidth so the laid-out children reflect the new
        // data before drawing.
        measureHourlyView(hourlyView, helperView)

        // The bytes already used by the images in the helper layout are passed on, so the bitmap
        // can be scaled to fit the remaining RemoteViews size budget.
        var meaningfulImagesSum = helperView.getTotalImagesBytesSum()
        setDetailsFromView(hourlyView, meaningfulImagesSum, remoteViews, widgetEngine, widgetId)
    }

    /**
     * Draws the measured view into an ARGB_8888 bitmap, at 4 bytes per pixel, so 600 x 200 is
     * 480,000 bytes. It sets the bitmap on the details image, hides the placeholder and pushes the
     * whole RemoteViews to the widget. If either measured dimension is zero, nothing is set and no
     * update is pushed from here.
     */
    private fun setDetailsFromView(
        viewToSnapShot: View,
        usedBytes: Int,
        remoteViews: RemoteViews,
        widgetEngine: WidgetUpdateEngine,
        widgetId: Int
    ) {
        if (viewToSnapShot.measuredWidth > 0 && viewToSnapShot.measuredHeight > 0) {
            var bitmap = Bitmap.createBitmap(
                viewToSnapShot.measuredWidth,
                viewToSnapShot.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            viewToSnapShot.draw(canvas)
            remoteViews.setImageViewBitmap(
                R.id.widgetHourly_details,
                bitmap.scaleToRemoteViewLimit(widgetEngine, usedBytes = usedBytes)
            )
            remoteViews.setViewVisibility(R.id.widgetHourly_detailsPlaceHolder, View.GONE)
            widgetEngine.pushSuccessUpdateToWidget(remoteViews, widgetId)
        }
    }

    /**
     * Forces the hourly view to exactly the measured size of the details image, then lays it out
     * at the origin. Without layout, draw would render children with no positions.
     */
    private fun measureHourlyView(hourlyView: HourlyForecastRecyclerView, helperView: View) {
        var width = helperView.findViewById<ImageView>(R.id.widgetHourly_details).measuredWidth
        var height = helperView.findViewById<ImageView>(R.id.widgetHourly_details).measuredHeight
        hourlyView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        hourlyView.layout(0, 0, width, height)
    }

    /**
     * Wraps the engine context with the theme stored in this widget's attributes.
     */
    private fun getThemedContext(
        widgetEngine: WidgetUpdateEngine,
        widgetId: Int
    ): Context {
        val themedContext =
            widgetEngine.getWrappedContextForAppTheme(
                widgetEngine.getAttributesForId(widgetId).theme
            )
        return themedContext
    }

    /**
     * Tapping anywhere on the widget root opens the app for this location. Whether it is the
     * device location travels with the intent.
     */
    private fun addClickListeners(
        widgetEngine: WidgetUpdateEngine,
        widgetId: Int,
        remoteViews: RemoteViews,
        locationWeatherData: LocationWeatherData
    ) {

        val openAppPendingIntent =
            WidgetUtils.createNotificationActionClickPendingIntent(
                widgetEngine,
                HYPNotificationActionType.WidgetOpenApp,
                WidgetType.Hourly,
                widgetId = widgetId,
                hypActionData = HYPActionWidgetOpenApp(locationWeatherData.toHYPActionLocation()),
                isDeviceLocation = locationWeatherData.location.locationType.isDeviceLocation
            )
        remoteViews.setOnClickPendingIntent(
            R.id.widgetHourly_root,
            openAppPendingIntent
        )

        // The refresh intent is built from the widget type alone, not from this widget's id.
        val refreshPendingIntent = WidgetUtils.createClickRefreshPendingIntent(
            widgetEngine,
            widgetType
        )
        remoteViews.setOnClickPendingIntent(
            R.id.widgetHourly_refreshButton,
            refreshPendingIntent
        )

        // Passes the location icon and container ids so the shared base logic can mark this
        // widget's location indicator.
        applyLocationIndicator(widgetEngine, remoteViews, widgetId, R.id.widgetHourly_locationIcon, R.id.widgetHourly_locationContainer, locationWeatherData)
    }
}
