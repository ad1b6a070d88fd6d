/*
 * Fills a daily weather home-screen widget's RemoteViews from one location's weather data and fits
 * the layout to the widget's current cell size. A success update and a loading update both go
 * through buildLoadingUpdate, which either writes all values and click intents through
 * setLayoutData or, with no data yet, only adjusts visibility. Afterwards it switches the refresh
 * area between the progress bar and the refresh icon. Visibility rules are kept in
 * updateLayoutVisibility and createDailyForecast, and both read the cell size from the engine by
 * widgetId.
 */
package co.cyranex.cyranex.features.widgets.daily.ui

import android.view.View
import android.widget.RemoteViews

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetType
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUpdateEngine
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUtils
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.AChangeableWidgetView
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.ChangeableWidgetRemoteViews
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.CyranexWidgetUIChanger
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.getTodayForecastPoint
import co.cyranex.cyranex.services.locations.domain.toHYPActionLocation
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionWidgetOpenApp
import co.cyranex.cyranex.utils.convertToDateTimeFormat
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.extensions.setAlpha
import co.cyranex.cyranex.utils.extensions.setVisibilityByCondition
import co.cyranex.core.common.WeatherDataType

/**
 * Concrete changer for WidgetType.Daily; it keeps no state of its own, so every call rebuilds the
 * views it touches from its arguments and the engine.
 */
class DailyWidgetUIChanger: CyranexWidgetUIChanger() {

    //region Overriding Implementation
    override val widgetType get() = WidgetType.Daily

    /**
     * Renders finished data by reusing the loading path with isLoading false, which hides the
     * progress bar and shows the refresh icon, and then writes the layout data again.
     */
    override fun buildSuccessUpdate(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationWeatherData: LocationWeatherData
    ) {

        buildLoadingUpdate(
            widgetEngine,
            remoteViews,
            widgetId,
            false,
            locationWeatherData
        )

        setLayoutData(
            widgetEngine,
            remoteViews,
            widgetId,
            locationWeatherData
        )
    }
    //endregion


    //region DailyWidgetUIChanger Public Methods
    override fun buildLoadingUpdate(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        isLoading: Boolean,
        locationWeatherData: LocationWeatherData?
    ) {

        // With data, values and click intents are written; without it, only size-based visibility
        // is applied and the previous text stays as it is.
        if (locationWeatherData != null) {
            setLayoutData(
                widgetEngine,
                remoteViews,
                widgetId,
                locationWeatherData
            )
        } else {
            updateLayoutVisibility(
                widgetEngine,
                ChangeableWidgetRemoteViews(remoteViews),
                widgetId
            )
        }

        // This runs after setLayoutData, so while loading, the "updating" text replaces the
        // request timestamp that setValues wrote into the refresh label.
        if (isLoading) {
            remoteViews.setViewVisibility(
                R.id.widgetDaily_refreshProgressbar,
                View.VISIBLE
            )
            remoteViews.setViewVisibility(
                R.id.widgetDaily_refreshIcon,
                View.GONE
            )
            remoteViews.setTextViewText(
                R.id.widgetDaily_refreshLabel,
                widgetEngine.getString(R.string.all_updating)
            )
        } else {
            // This branch leaves the refresh label alone, so it keeps whatever setLayoutData
            // wrote, or the earlier text when there is no data.
            remoteViews.setViewVisibility(
                R.id.widgetDaily_refreshProgressbar,
                View.GONE
            )
            remoteViews.setViewVisibility(
                R.id.widgetDaily_refreshIcon,
                View.VISIBLE
            )
        }
    }
    //endregion


    //region Private Methods
    private fun setLayoutData(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationWeatherData: LocationWeatherData
    ) {

        // Values are written before click intents; the two steps touch separate view properties,
        // so each one only needs the same RemoteViews instance.
        setValues(
            widgetEngine,
            remoteViews,
            widgetId,
            locationWeatherData
        )

        addClickListeners(
            widgetEngine,
            widgetId,
            remoteViews,
            locationWeatherData
        )
    }

    private fun setValues(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationWeatherData: LocationWeatherData
    ) {

        remoteViews.setTextViewText(
            R.id.widgetDaily_locationName,
            locationWeatherData.location.name
        )

        setCurrentTemperature(
            widgetEngine,
            remoteViews,
            locationWeatherData
        )

        setDailyMinMaxTemperatures(
            widgetEngine,
            remoteViews,
            locationWeatherData
        )

        // The realtime weather code's display name goes into both the wide and the narrow
        // description views, so either one is ready whichever updateLayoutVisibility shows.
        widgetEngine.getString(locationWeatherData.weatherData.realtime.weatherCode.displayNameResource).also {
            remoteViews.setTextViewText(
                R.id.widgetDaily_weatherDescription,
                it
            )

            remoteViews.setTextViewText(
                R.id.widgetDaily_weatherDescriptionNarrow,
                it
            )
        }

        // The same icon resource goes into the large and small icon views; updateLayoutVisibility
        // keeps at most one of them visible.
        locationWeatherData.weatherData.realtime.weatherCodeImage.also {
            remoteViews.setImageViewResource(
                R.id.widgetDaily_weatherIcon,
                it
            )

            remoteViews.setImageViewResource(
                R.id.widgetDaily_weatherIconSmall,
                it
            )
        }

        // The refresh label shows when the data was requested, formatted in the location's own
        // time zone rather than the device's.
        remoteViews.setTextViewText(
            R.id.widgetDaily_refreshLabel,
            locationWeatherData.requestDate.convertToDateTimeFormat(
                timeZone = locationWeatherData.weatherData.timeZone.timezone
            )
        )

        // Background opacity is a per-widget setting, read from the attributes stored for this
        // widgetId.
        remoteViews.setAlpha(
            R.id.widgetDaily_background,
            widgetEngine.getAttributesForId(
                widgetId
            ).backgroundOpacity
        )

        // Visibility is applied after all text is set, so a resize update leaves every hidden or
        // shown view already filled in.
        updateLayoutVisibility(
            widgetEngine,
            ChangeableWidgetRemoteViews(remoteViews),
            widgetId
        )

        // The forecast list is handled last because its visibility depends on a separate width
        // threshold of 3 cells.
        createDailyForecast(
            widgetEngine,
            remoteViews,
            widgetId,
            locationWeatherData
        )
    }

    /**
     * Each view's visibility follows a condition on the widget's cell size. As a worked example,
     * 2x1 (width x height) shows the large icon and the refresh button but no location, details or
     * refresh label. 2x2 adds the location and the narrow description. 3x2 swaps the narrow
     * description for details and a divider, and adds the refresh label.
     */
    override fun updateLayoutVisibility(
        widgetEngine: WidgetUpdateEngine,
        changeableWidgetView: AChangeableWidgetView,
        widgetId: Int
    ) {
        widgetEngine.getWidgetCellSize(
            widgetId
        ).let { size ->
            changeableWidgetView.setVisibilityByCondition(
                R.id.widgetDaily_locationContainer,
                size.heightInCells >= 2 && size.widthInCells >= 2
            )

            // For widths of 1 or more, exactly one of the two weather icons is visible: the large
            // one from 2 cells wide, the small one at 1.
            changeableWidgetView.setVisibilityByCondition(
                R.id.widgetDaily_weatherIcon,
                size.widthInCells >= 2
            )

            changeableWidgetView.setVisibilityByCondition(
                R.id.widgetDaily_weatherIconSmall,
                size.widthInCells == 1
            )

            // The wide description appears only from 4 cells wide, and it is independent of
            // height.
            changeableWidgetView.setVisibilityByCondition(
                R.id.widgetDaily_weatherDescriptionContainer,
                size.widthInCells >= 4
            )

            (size.heightInCells >= 2).let { isTallerThanOneCell ->
                (size.widthInCells < 3).let { isNarrow ->
                    (isTallerThanOneCell && !isNarrow) .also {
                        // Details and divider share one condition: at least 2 cells tall and at
                        // least 3 wide.
                        changeableWidgetView.setVisibilityByCondition(
                            R.id.widgetDaily_details,
                            it
                        )
                        changeableWidgetView.setVisibilityByCondition(
                            R.id.widgetDaily_divider,
                            it
                        )
                        // The narrow description is the tall-but-narrow counterpart (height >= 2,
                        // width below 3), so it is never visible together with the details.
                        changeableWidgetView.setVisibilityByCondition(
                            R.id.widgetDaily_weatherDescriptionNarrowContainer,
                            isTallerThanOneCell && isNarrow
                        )
                    }
                }
            }

            // The timestamp label needs 3 cells, while the refresh button and frame below appear
            // from 2 cells.
            changeableWidgetView.setVisibilityByCondition(
                R.id.widgetDaily_refreshLabel,
                size.widthInCells >= 3
            )

            (size.widthInCells >= 2).let { showRefresh ->
                changeableWidgetView.setVisibilityByCondition(
                    R.id.widgetDaily_refreshButton,
                    showRefresh
                )

                changeableWidgetView.setVisibilityByCondition(
                    R.id.widgetDaily_refreshFrame,
                    showRefresh
                )
            }
        }
    }

    /**
     * Both temperatures start as the N/A string and stay that way when there is no today forecast
     * point or no temperature min/max for it. The same two strings go into the wide and the narrow
     * views.
     */
    private fun setDailyMinMaxTemperatures(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        locationWeatherData: LocationWeatherData
    ) {

        var maxTemperature = widgetEngine.getString(R.string.all_na_alluppercase)
        var minTemperature = widgetEngine.getString(R.string.all_na_alluppercase)

        // Both values use the ALTERNATE unit style with no space between number and unit.
        locationWeatherData.weatherData.getTodayForecastPoint()?.getMinMaxMeasurements(
            WeatherDataType.Temperature
        )?.let { minMaxTemperatures ->
            maxTemperature = HYPMeasurementFormatter.format(
                minMaxTemperatures.maxHYPMeasurement,
                showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                showInterSpace = HYPMeasurementFormatter.ShowInterSpace.Never,
                context = widgetEngine
            )

            minTemperature = HYPMeasurementFormatter.format(
                minMaxTemperatures.minHYPMeasurement,
                showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                showInterSpace = HYPMeasurementFormatter.ShowInterSpace.Never,
                context = widgetEngine
            )
        }

        remoteViews.setTextViewText(
            R.id.widgetDaily_dailyMaxTemperature,
            maxTemperature
        )
        remoteViews.setTextViewText(
            R.id.widgetDaily_dailyMinTemperature,
            minTemperature
        )

        remoteViews.setTextViewText(
            R.id.widgetDaily_dailyMaxTemperatureNarrow,
            maxTemperature
        )
        remoteViews.setTextViewText(
            R.id.widgetDaily_dailyMinTemperatureNarrow,
            minTemperature
        )
    }

    /**
     * A null realtime temperature falls back to the N/A string, so the view never keeps a stale
     * reading from an earlier update.
     */
    private fun setCurrentTemperature(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        locationWeatherData: LocationWeatherData
    ) {

        locationWeatherData.weatherData.realtime.temperature.let { temperatureMeasurement ->
            val temperatureString = if (temperatureMeasurement != null) {
                HYPMeasurementFormatter.format(
                    temperatureMeasurement,
                    showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                    context = widgetEngine
                )
            } else {
                // Show N/A
                widgetEngine.getString(R.string.all_na_alluppercase)
            }

            remoteViews.setTextViewText(
                R.id.widgetDaily_temperature,
                temperatureString
            )
        }
    }

    /**
     * The list adapter and item template are attached only when the widget is at least 3 wide and
     * 2 tall. Visibility is set in both cases, so shrinking the widget hides a list that was
     * attached earlier.
     */
    private fun createDailyForecast(
        widgetEngine: WidgetUpdateEngine,
        remoteViews: RemoteViews,
        widgetId: Int,
        locationWeatherData: LocationWeatherData
    ) {
        widgetEngine.getWidgetCellSize(
            widgetId
        ).let { size ->
            val showForecast = (size.heightInCells >= 2) && (size.widthInCells >= 3)

            if (showForecast) {
                // The adapter intent carries the widgetId and the request date, which the list
                // service receives when it builds the day rows.
                remoteViews.setRemoteAdapter(
                    R.id.widgetDaily_dayList,
                    DailyWidgetDaysListService.createIntent(
                        widgetEngine,
                        widgetId,
                        locationWeatherData.requestDate
                    )
                )
                // Rows of a RemoteViews collection cannot each hold their own PendingIntent, so
                // one template is set here, and each row's fill-in intent is merged into it on
                // click.
                remoteViews.setPendingIntentTemplate(
                    R.id.widgetDaily_dayList,
                    createItemClickIntent(widgetEngine, widgetId, locationWeatherData)
                )
            }
            remoteViews.setVisibilityByCondition(
                R.id.widgetDaily_dayList,
                showForecast
            )
        }
    }

    /**
     * Builds the same open-app action as the root click, but without the isDeviceLocation
     * argument.
     */
    private fun createItemClickIntent(
        widgetEngine: WidgetUpdateEngine,
        widgetId: Int,
        locationWeatherData: LocationWeatherData
    ) = WidgetUtils.createNotificationActionClickPendingIntent(
        context = widgetEngine,
        notificationActionType = HYPNotificationActionType.WidgetOpenApp,
        widgetType = WidgetType.Daily,
        widgetId = widgetId,
        hypActionData = HYPActionWidgetOpenApp(
            location = locationWeatherData.toHYPActionLocation()
        ),
    )

    private fun addClickListeners(
        widgetEngine: WidgetUpdateEngine,
        widgetId: Int,
        remoteViews: RemoteViews,
        locationWeatherData: LocationWeatherData
    ) {
        // Tapping anywhere on the widget root opens the app at this location; the device-location
        // flag is passed along with it.
        remoteViews.setOnClickPendingIntent(
            R.id.widgetDaily_root,
            WidgetUtils.createNotificationActionClickPendingIntent(
                context = widgetEngine,
                notificationActionType = HYPNotificationActionType.WidgetOpenApp,
                widgetType = WidgetType.Daily,
                widgetId = widgetId,
                hypActionData = HYPActionWidgetOpenApp(
                    location = locationWeatherData.toHYPActionLocation()
                ),
                isDeviceLocation = locationWeatherData.location.locationType.isDeviceLocation
            )
        )

        // The refresh intent is keyed by widget type only, not by widgetId.
        remoteViews.setOnClickPendingIntent(
            R.id.widgetDaily_refreshButton,
            WidgetUtils.createClickRefreshPendingIntent(widgetEngine, widgetType)
        )

        // The location icon and container ids are handed to the shared superclass helper, which
        // decides the location indicator from the weather data.
        applyLocationIndicator(
            widgetEngine = widgetEngine,
            remoteViews = remoteViews,
            widgetId = widgetId,
            locationIconViewId = R.id.widgetDaily_locationIcon,
            locationContainerViewId = R.id.widgetDaily_locationContainer,
            locationWeatherData = locationWeatherData
        )
    }

    //endregion


    //region Companion
    companion object {
        @JvmField
        val WIDGET_DAILY_DAY_LIST_RESOURCE_ID = R.id.widgetDaily_dayList
    }
    //endregion

}
