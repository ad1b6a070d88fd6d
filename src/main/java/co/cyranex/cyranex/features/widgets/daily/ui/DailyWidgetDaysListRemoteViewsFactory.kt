/*
 * Builds the rows of a daily-forecast widget list, one RemoteViews per day in the weather data
 * held for a single widget id. onCreate and onDataSetChanged start a background load on the app
 * scope. The load reads the widget's attributes, then takes weather data from the device-location
 * database record or, for a saved location, from the memory cache with the persistence cache as
 * fallback. It stores the result in a shared field and asks AppWidgetManager to redraw the list,
 * and a flag makes the onDataSetChanged caused by that redraw return without loading again. Row
 * building blocks while it picks a light or dark layout from the cached attributes.
 */
package co.cyranex.cyranex.features.widgets.daily.ui

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.os.bundleOf

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.IWidgetDataUseCase
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetAttributes
import co.cyranex.cyranex.features.widgets.daily.di.IDailyWidgetDaysListRemoteViewsFactoryInjectable
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.database.domain.WeatherDataPersistenceDataCache
import co.cyranex.cyranex.services.locations.data.LocationWeatherDataDescriptor
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.convertToDayInMonth
import co.cyranex.cyranex.utils.convertToDayName
import co.cyranex.cyranex.utils.extensions.getWeatherCodeImage
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn
import co.cyranex.cyranex.views.PrecipitationProbabilityView
import co.cyranex.core.common.HYPMeasurementFormatter
import co.cyranex.core.common.WeatherDataType
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.hypmap.utils.GeocoderManagerProvider
import co.cyranex.persistence.cache.MemoryDataCache

import com.google.gson.internal.LinkedTreeMap

import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.runBlocking

import org.rewedigital.katana.inject

class DailyWidgetDaysListRemoteViewsFactory(
    private val context: Context,
    intent: Intent
) : RemoteViewsService.RemoteViewsFactory, IDailyWidgetDaysListRemoteViewsFactoryInjectable {
    private val injector = createInjector()
    private val persistor by injector.inject<ICyranexDataPersistor>()
    private val widgetDataUseCase by injector.inject<IWidgetDataUseCase>()
    private val appScopeProvider by injector.inject<IAppScopeProvider>()
    private val userUseCase by injector.inject<IUserUseCase>()
    private val memoryDataCache by injector.inject<MemoryDataCache>()
    private val persistenceDataCache by injector.inject<WeatherDataPersistenceDataCache>()

    /**
     * Attributes cached per widget id, so only the first layout or load call for an id reaches the
     * use case.
     */
    private val widgetAttributes = ConcurrentHashMap<Int, WidgetAttributes>()
    /**
     * Written by the background load and read by getCount and getViewAt; it stays null until a
     * load finishes, and after onDestroy.
     */
    private var locationWeatherData: LocationWeatherData? = null
    /**
     * Falls back to INVALID_APPWIDGET_ID when the intent lacks the extra, and every attribute
     * lookup and list refresh uses this id.
     */
    private val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    /**
     * Set while a load runs, so a load requested in that time is dropped rather than queued.
     */
    private val isLoading = AtomicBoolean(false)
    private val didJustRefreshData = AtomicBoolean(false)

    override fun onCreate() {
        // The load is asynchronous, so the list first shows getCount's fallback rows until
        // notifyDataSetChanged triggers a redraw.
        tryGetWidgetLocationWeatherDataFromPersistence()
    }

    override fun onDestroy() {
        locationWeatherData = null
    }

    override fun getCount(): Int {
        // Row count used while no daily forecast is available yet
        return locationWeatherData?.weatherData?.daily?.count() ?: 8
    }

    override fun getViewAt(position: Int): RemoteViews {
        // RemoteViewsFactory methods are synchronous but the attribute lookup suspends; once the
        // attributes are cached this returns without waiting on the use case.
        val layoutRes = runBlocking { getLayoutByTheme() }
        val remoteViews = RemoteViews(context.packageName, layoutRes)
        // Placeholder rows, such as the 8 shown before data loads or any position past the daily
        // list, keep the bare layout with no text.
        val weatherDataPoint = getItem(position) ?: return remoteViews
        // A row whose observation time is not a Date also stays empty, because the day labels and
        // the click intent both need the date.
        val time = weatherDataPoint.observationTime.value as Date? ?: return remoteViews

        remoteViews.setTextViewText(R.id.dailyWidgetItem_dayName, time.convertToDayName())
        remoteViews.setTextViewText(R.id.dailyWidgetItem_dayInMonth, time.convertToDayInMonth())
        val weatherCodeImage = weatherDataPoint.getWeatherCodeImage(context)
        // Resource id 0 is passed when no weather image is found.
        remoteViews.setImageViewResource(R.id.dailyWidgetItem_weatherIcon, weatherCodeImage ?: 0)
        val precipitationProbabilityText = PrecipitationProbabilityView
            .getFormattedProbability(weatherDataPoint.precipitationProbability, context)
        remoteViews.setTextViewText(R.id.dailyWidgetItem_precipitationProbability, precipitationProbabilityText)

        // When no temperature min/max pair exists, both the min and max texts are set to null.
        val tempMinMaxMeasurements = weatherDataPoint.getMinMaxMeasurements(WeatherDataType.Temperature)
        val minTempText = tempMinMaxMeasurements?.minHYPMeasurement
            ?.let { HYPMeasurementFormatter.format(it, context = context) }
        remoteViews.setTextViewText(R.id.dailyWidgetItem_minTemperature, minTempText)
        val maxTempText = tempMinMaxMeasurements?.maxHYPMeasurement
            ?.let { HYPMeasurementFormatter.format(it, context = context) }
        remoteViews.setTextViewText(R.id.dailyWidgetItem_maxTemperature, maxTempText)

        // The fill-in extras (row position and date) are merged into the click template that the
        // list owner sets on the whole list.
        val openAppIntent = createClickIntent(position, time)
        remoteViews.setOnClickFillInIntent(R.id.dailyWidgetItem_root, openAppIntent)

        return remoteViews
    }

    override fun getLoadingView(): RemoteViews {
        val layoutRes = runBlocking { getLayoutByTheme() }
        return RemoteViews(context.packageName, layoutRes)
    }

    /**
     * The theme comes from attributes cached for the life of this factory, so each instance only
     * ever inflates one of the two layouts.
     */
    override fun getViewTypeCount(): Int = 1

    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }

    /**
     * Ids equal positions (see getItemId), so the same position keeps the same id across reloads.
     */
    override fun hasStableIds(): Boolean = true

    override fun onDataSetChanged() {
        // Skip the reload triggered by our own notifyDataSetChanged after a refresh
        if (didJustRefreshData.getAndSet(false)) return
        tryGetWidgetLocationWeatherDataFromPersistence()
    }

    private fun createClickIntent(position: Int, date: Date): Intent {
        return Intent().putExtras(
            bundleOf(
                "DailyWidgetProvider.ITEM_CLICK_POSITION" to position,
                "DailyWidgetProvider.ITEM_CLICK_DATE" to date
            )
        )
    }

    private fun notifyDataSetChanged() {
        // Makes the host call onDataSetChanged on this factory for the widgetDaily_dayList
        // collection of this widget.
        AppWidgetManager.getInstance(context)
            .notifyAppWidgetViewDataChanged(widgetId, R.id.widgetDaily_dayList)
    }

    /**
     * getOrNull returns null past the end of the list or when there is no data at all.
     */
    private fun getItem(index: Int) = locationWeatherData?.weatherData?.daily?.getOrNull(index)

    private suspend fun getLayoutByTheme(): Int {
        val attributes = getAttributesForId(widgetId = widgetId)
        // Light and Dark force a layout; any other theme follows the system night mode, e.g. a
        // non-fixed theme on a dark system gives the night layout.
        val layoutRes = when (attributes.theme) {
            AppTheme.Light -> R.layout.item_widget_daily_day
            AppTheme.Dark -> R.layout.item_widget_daily_night
            else -> if (context.isDarkThemeOn()) R.layout.item_widget_daily_night else R.layout.item_widget_daily_day
        }
        return layoutRes
    }

    /**
     * The first call for an id queries the use case and stores the result, and later calls read
     * the map.
     */
    private suspend fun getAttributesForId(widgetId: Int): WidgetAttributes {
        val attributes = widgetAttributes[widgetId]
        if (attributes != null) return attributes

        val newAttributes = widgetDataUseCase.getAttributesForId(widgetId)
        widgetAttributes[widgetId] = newAttributes
        return newAttributes
    }

    private fun tryGetWidgetLocationWeatherDataFromPersistence() {
        if (isLoading.get()) return
        isLoading.set(true)

        appScopeProvider.appScope.launchAndForget {
            try {
                val attributes = getAttributesForId(widgetId = widgetId)
                // Device-location widgets read the last device weather record; other widgets look
                // up the data stored for their saved location.
                val locationWeatherData = when (attributes.location.locationType.isDeviceLocation) {
                    true -> tryGetLastDeviceLocationWeatherData()
                    false -> {
                        val cacheKey = LocationWeatherDataDescriptor.getDataStoreKeyFor(attributes.location).value
                        val databaseKey = LocationWeatherDataDescriptor.getDatabaseKeyFor(attributes.location)
                        // The memory cache is tried first, and the persistence cache is used when
                        // the memory entry is missing or cannot be parsed.
                        tryParseRawLocationWeatherData(attributes.location, memoryDataCache.get(cacheKey))
                            ?: tryParseRawLocationWeatherData(attributes.location, persistenceDataCache.get(databaseKey))
                    }
                }

                // A null result clears earlier data, after which getCount falls back to 8 empty
                // rows.
                this@DailyWidgetDaysListRemoteViewsFactory.locationWeatherData = locationWeatherData
                // Set before notifying so that the onDataSetChanged caused by the notify returns
                // early instead of starting another load.
                didJustRefreshData.set(true)
                notifyDataSetChanged()
            } finally {
                // Runs even when the attribute lookup or the device lookup throws, so later
                // requests can still start a load.
                isLoading.set(false)
            }
        }
    }

    private suspend fun tryGetLastDeviceLocationWeatherData(): LocationWeatherData? {
        // The device record is stored under a fixed location index rather than a per-location key.
        val deviceWeatherData =
            persistor.weatherDataDatabasePersistor.getByLocationIndex("lastDeviceLocationWeatherData")
        if (deviceWeatherData == null) return null

        // Without a last seen coordinate this returns null, even when the weather record exists.
        val coordinate = userUseCase.lastSeenLocation?.coordinate ?: return null
        // The geocoded address string becomes the display name of the device location.
        val address = GeocoderManagerProvider.get(context).getAddressAsString(coordinate)
        val lastDeviceLocation = Location.getDeterminedDeviceLocation(name = address, coordinate = coordinate)
        return LocationWeatherData(
            weatherData = deviceWeatherData,
            location = lastDeviceLocation
        )
    }

    private suspend fun tryParseRawLocationWeatherData(
        location: Location,
        rawLocationWeatherData: Any?
    ): LocationWeatherData? {
        // A cache entry may be a Gson LinkedTreeMap of raw JSON; it is re-encoded to a string and
        // decoded as WeatherData, and a failure in either step gives null.
        val locationWeatherData = when (rawLocationWeatherData) {
            is LinkedTreeMap<*, *> -> {
                val rawJsonString = try {
                    JsonSerializer.encodeToString(rawLocationWeatherData)
                } catch (e: Exception) {
                    null
                }

                val weatherData = rawJsonString?.let { nonNullRawJsonString ->
                    try {
                        JsonSerializer.decodeFromStringOrThrow<WeatherData>(nonNullRawJsonString)
                    } catch (e: Exception) {
                        null
                    }
                }

                weatherData?.let { nonNullWeatherData ->
                    LocationWeatherData(
                        weatherData = nonNullWeatherData,
                        location = location
                    )
                }
            }
            is LocationWeatherData -> rawLocationWeatherData
            is WeatherData -> LocationWeatherData(
                weatherData = rawLocationWeatherData,
                location = location
            )
            else -> null
        }

        return locationWeatherData
    }
}
