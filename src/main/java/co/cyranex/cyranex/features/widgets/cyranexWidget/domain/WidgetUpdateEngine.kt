/*
 * Refreshes this app's home-screen widgets with weather data. Each request from startUpdateFlow
 * waits for remote config, registers its widget ids under a batch id, and posts the work to a
 * single-coroutine executor created once per widget type. Update and resize actions load the
 * widget's stored attributes, show a loading view, choose a location (fixed, live device, or last
 * known device location, depending on permission and foreground context), load weather through
 * observeOnce, and push success or error RemoteViews. Concurrent maps keyed by widget id hold
 * type, state, location mode and attributes. A final Success or Error push removes the id from its
 * batch tracker, and once no batch remains onIdle runs.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.widgets.cyranexWidget.toWidgetCellSize
import co.cyranex.cyranex.features.widgets.cyranexWidget.di.ICyranexWidgetInjectable
import co.cyranex.cyranex.features.widgets.cyranexWidget.ui.CyranexWidgetUIChanger
import co.cyranex.cyranex.services.analytics.Trackable
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.widgetSize
import co.cyranex.cyranex.services.analytics.Tracked.widgetType
import co.cyranex.cyranex.services.analytics.Tracked.widgetUpdateTrigger
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.database.domain.WeatherDataPersistenceDataCache
import co.cyranex.cyranex.services.devicelocation.DeviceBackgroundLocationPermissionDeniedException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationPermissionDeniedException
import co.cyranex.cyranex.services.devicelocation.DeviceLocationRequestTimeoutException
import co.cyranex.cyranex.services.devicelocation.domain.IDeviceLocationUseCase
import co.cyranex.cyranex.services.locations.data.LocationWeatherDataDescriptor
import co.cyranex.cyranex.services.locations.domain.ILocationDataUseCase
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationType
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.WeatherData
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.data.LocationPermissionStatus
import co.cyranex.cyranex.services.user.data.UserWidgetData
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.cyranex.utils.extensions.inflater
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn
import co.cyranex.core.concurrent.createSingleCoroutineExecutor
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.concurrent.ConcurrentQueueOperation
import co.cyranex.core.date.SystemDate
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.datastore.dataDescriptors.ExistingDataReadPolicy
import co.cyranex.hypmap.utils.GeocoderManagerProvider
import co.cyranex.persistence.cache.MemoryDataCache
import co.cyranex.statefulLiveData.core.observeOnce

import com.google.gson.internal.LinkedTreeMap

import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel

import org.rewedigital.katana.Component
import co.cyranex.statefulLiveData.core.StatefulData

/**
 * Wraps the given context so AppWidgetManager, resources, theme checks and inflation all run
 * against it. isForegroundContext is passed to the location-mode resolver. onIdle runs every time
 * completeBatchIfNeeded leaves no tracked batch, so it can run more than once over the engine's
 * life.
 */
class WidgetUpdateEngine(
    base: Context,
    private val isForegroundContext: Boolean = true,
    private val onIdle: () -> Unit = {},  // Called when all batches complete
) : ContextWrapper(base), ICyranexWidgetInjectable {

    // In-memory copy of the most recent device-location weather, filled by buildSuccessUpdate or
    // by a database read. Every assignment, including null, also stamps lastRequestDate with the
    // current time.
    private var lastDeviceLocationWeatherData: LocationWeatherData? = null
        set(lastWeatherData) {
            field = lastWeatherData
            lastRequestDate = SystemDate.now()
        }
    // Must be declared before the delegated properties below, because each `by injector.inject()`
    // expression is evaluated during construction and reads this field.
    private val injector: Component = createInjector()
    private val dataPersistor: ICyranexDataPersistor by injector.inject()
    private val widgetDataUseCase: IWidgetDataUseCase by injector.inject()
    private val deviceLocationUseCase: IDeviceLocationUseCase by injector.inject()
    private val locationDataUseCase: ILocationDataUseCase by injector.inject()
    internal val appScopeProvider: IAppScopeProvider by injector.inject()
    private val userUseCase: IUserUseCase by injector.inject()
    private val memoryDataCache: MemoryDataCache by injector.inject()
    private val persistenceDataCache: WeatherDataPersistenceDataCache by injector.inject()
    // Widget id to type, written by addWidgetTypeMap. Ids missing here get no UI changer, so
    // render calls are skipped, and their RemoteViews use layout id 0. removeWidget does not clear
    // the entry, so analytics can still read the type.
    internal val widgetTypes: MutableMap<Int, WidgetType> = Collections.synchronizedMap(mutableMapOf())
    // Batch id to the tracker of widget ids still pending in that batch. A batch ends when its
    // tracker empties or completeBatchIfNeeded drops it, and an empty map triggers onIdle.
    private val batchTrackerMap = ConcurrentHashMap<Int, WidgetServiceTaskTracker>()
    // Last state pushed per widget. A Loading entry makes setLoadingStateAndUpdate skip a second
    // fetch for the same widget.
    private val widgetStates = ConcurrentHashMap<Int, WidgetState>()
    // Written by getWidgetLocationAndFetchWeatherData and markStaticLocation. Read back through
    // getLocationMode, which defaults to Live.
    private val widgetLocationModes = ConcurrentHashMap<Int, WidgetLocationMode>()
    // Cache of persisted attributes, refreshed by retrieveWidgetAttributes at the start of update
    // and resize flows.
    private val widgetAttributes = ConcurrentHashMap<Int, WidgetAttributes>()
    // One send channel per widget type, created lazily by getOperationsQueue.
    private val widgetTypeOperationsQueue = ConcurrentHashMap<WidgetType, SendChannel<ConcurrentQueueOperation>>()
    private var lastRequestDate: Date = SystemDate.now()

    // Reads only the cache and never loads from the use case. Callers that need current attributes
    // must run retrieveWidgetAttributes first; otherwise they get WidgetAttributes.DEFAULT.
    fun getAttributesForId(widgetId: Int): WidgetAttributes {
        return widgetAttributes[widgetId] ?: WidgetAttributes.DEFAULT
    }

    // Widgets never resolved yet report Live.
    fun getLocationMode(widgetId: Int): WidgetLocationMode {
        return widgetLocationModes[widgetId] ?: WidgetLocationMode.Live
    }

    // Returns at once and does all work in an app-scope coroutine. batchId is chosen by the
    // caller, and repeated calls with the same id add their widget ids to one tracker through
    // addBatchWidgetIds.
    fun startUpdateFlow(
        widgetAction: WidgetAction?,
        widgetType: WidgetType?,
        widgetIds: IntArray,
        oldWidgetIds: IntArray?,  // Old IDs for restore/remapping actions
        updateTrigger: WidgetUpdateTrigger,
        batchId: Int,
    ) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default) {
            try {
                // A failure here is only logged, so widgets still refresh with whatever config is
                // available.
                RemoteConfigManager.waitForConfig()
            } catch (error: Throwable) {
                LoggerFactory.get.error(
                    "WidgetUpdateEngine",
                    "Failed to wait for remote config, starting normal flow regardless... - $error",
                )
            }
            tryUpdateWidgets(
                widgetAction = widgetAction,
                widgetType = widgetType,
                widgetIds = widgetIds,
                oldWidgetIds = oldWidgetIds,
                updateTrigger = updateTrigger,
                batchId = batchId,
            )
        }
    }

    // Launches a second coroutine whose handler logs the action, type and ids of any uncaught
    // failure. Ids are added to the batch tracker before any work is queued, so later completion
    // calls can find them.
    private fun tryUpdateWidgets(
        widgetAction: WidgetAction?,
        widgetType: WidgetType?,
        widgetIds: IntArray,
        oldWidgetIds: IntArray?,
        updateTrigger: WidgetUpdateTrigger,
        batchId: Int,
    ) {
        val widgetUpdateExceptionHandler = createWidgetUpdateExceptionHandler(
            widgetAction = widgetAction,
            widgetType = widgetType,
            widgetIds = widgetIds,
        )
        appScopeProvider.appScope.launchAndForget(Dispatchers.Default + widgetUpdateExceptionHandler) {
            addBatchWidgetIds(
                batchId = batchId,
                widgetIds = widgetIds,
            )
            // Both action and type are needed to route the work. Without them the batch is
            // completed right after being registered.
            if (widgetAction != null && widgetType != null) {
                // trySend enqueues without suspending, so this coroutine ends as soon as the
                // operation is posted to the type's executor.
                getOperationsQueue(widgetType).trySend(
                    ConcurrentQueueOperation {
                        when (widgetAction) {
                            // Lifecycle actions act on the whole id set at once, and each of them
                            // closes the batch itself rather than going widget by widget.
                            WidgetAction.Enabled, WidgetAction.Disabled, WidgetAction.Restored -> {
                                handleWidgetLifeCycleEvents(
                                    widgetAction = widgetAction,
                                    widgetType = widgetType,
                                    batchId = batchId,
                                    newWidgetIds = widgetIds,
                                    oldWidgetIds = oldWidgetIds,
                                )
                            }

                            else -> {
                                // The type map must be filled before performWidgetUpdate, because
                                // UI changer lookup, layout choice and analytics all read
                                // widgetTypes.
                                addWidgetTypeMap(widgetIds, widgetType)
                                // For example, an Update for a widget with no stored attributes
                                // makes isUserWidgetsUpdateNeeded true, so the user's widget list
                                // is rebuilt first and the refresh runs after it.
                                widgetIds.forEach { widgetId ->
                                    if (isUserWidgetsUpdateNeeded(widgetAction, widgetId)) {
                                        updateUserWidgets()
                                    }
                                    performWidgetUpdate(widgetAction, widgetId, updateTrigger)
                                }
                            }
                        }
                    }
                ).isSuccess
            } else {
                // Drops the tracker that addBatchWidgetIds has just created, so a request without
                // action or type can still lead to onIdle.
                completeBatchIfNeeded(
                    batchId = batchId,
                )
            }
        }
    }

    // Looks up the cached channel or creates a single-coroutine executor on Dispatchers.Default in
    // the app scope, then stores it for later requests of the same type.
    internal fun getOperationsQueue(widgetType: WidgetType): SendChannel<ConcurrentQueueOperation> {
        return widgetTypeOperationsQueue[widgetType] ?: run {
            val operationsQueue = appScopeProvider.appScope.createSingleCoroutineExecutor(Dispatchers.Default)
            widgetTypeOperationsQueue[widgetType] = operationsQueue
            operationsQueue
        }
    }

    // Routes only Enabled, Disabled and Restored. Any other action does nothing here and leaves
    // the batch open.
    internal suspend fun handleWidgetLifeCycleEvents(
        widgetAction: WidgetAction,
        widgetType: WidgetType,
        batchId: Int,
        newWidgetIds: IntArray?,  // For ID remapping and restore
        oldWidgetIds: IntArray?,  // For ID remapping and restore
    ) {
        when (widgetAction) {
            WidgetAction.Enabled -> {
                logWidgetEnabledAndCompleteBatch(widgetType, batchId)
            }

            WidgetAction.Disabled -> {
                logWidgetDisabledAndCompleteBatch(widgetType, batchId)
            }

            WidgetAction.Restored -> {
                handleRestoreRemappingAndCompleteBatch(oldWidgetIds, newWidgetIds, batchId)
            }

            else -> {}
        }
    }

    // Both id arrays must be present and non-empty before attributes are remapped. Otherwise the
    // remap is skipped, but the batch is still completed, so a restore never blocks onIdle.
    private suspend fun handleRestoreRemappingAndCompleteBatch(
        oldWidgetIds: IntArray?,
        newWidgetIds: IntArray?,
        batchId: Int
    ) {
        if (oldWidgetIds == null || oldWidgetIds.isEmpty() || newWidgetIds == null || newWidgetIds.isEmpty()) {
            completeBatchIfNeeded(
                batchId = batchId,
            )
            return
        }
        widgetDataUseCase.remapWidgetAttributes(oldWidgetIds, newWidgetIds)
        completeBatchIfNeeded(
            batchId = batchId,
        )
    }

    // Sends the Enabled event tagged with the type's analytics name and the size derived from that
    // type, then closes the batch.
    private suspend fun logWidgetEnabledAndCompleteBatch(widgetType: WidgetType, batchId: Int) {
        logEventAndCompleteBatch(
            trackableAnalytics = Tracked.Widget.Events.Enabled()
                .widgetType(
                    widgetType = widgetType.analyticsName,
                ).widgetSize(
                    widgetSize = WidgetSize.get(widgetType).analyticsName,
                ),
            batchId = batchId,
        )
    }

    // Same as the enabled path, with the Disabled event.
    private suspend fun logWidgetDisabledAndCompleteBatch(widgetType: WidgetType, batchId: Int) {
        logEventAndCompleteBatch(
            trackableAnalytics = Tracked.Widget.Events.Disabled()
                .widgetType(
                    widgetType = widgetType.analyticsName,
                ).widgetSize(
                    widgetSize = WidgetSize.get(widgetType).analyticsName,
                ),
            batchId = batchId,
        )
    }

    // Tracking happens before completion, so the event is sent even when completing the batch
    // triggers onIdle.
    private suspend fun logEventAndCompleteBatch(trackableAnalytics: Trackable, batchId: Int) {
        trackableAnalytics.track()
        completeBatchIfNeeded(
            batchId = batchId,
        )
    }

    // Runs on Default. An existing tracker for this batch gets the new ids appended; otherwise a
    // new tracker is made. The default empty array creates a tracker with nothing pending, which
    // only completeBatchIfNeeded or stale cleanup removes.
    internal suspend fun addBatchWidgetIds(batchId: Int, widgetIds: IntArray = intArrayOf()) {
        withContext(Dispatchers.Default) {
            if (batchTrackerMap.containsKey(batchId)) {
                batchTrackerMap[batchId]?.addAll(widgetIds.toList())
            } else {
                batchTrackerMap[batchId] = WidgetServiceTaskTracker(widgetIds)
            }
        }
    }

    // Later calls overwrite the type of an id already mapped.
    internal suspend fun addWidgetTypeMap(widgetIds: IntArray, widgetType: WidgetType) {
        withContext(Dispatchers.Default) {
            widgetIds.forEach { widgetId ->
                widgetTypes[widgetId] = widgetType
            }
        }
    }

    // Update runs the full refresh, OptionsChanged re-renders for new dimensions, and Deleted
    // removes the widget. Other actions do nothing, so the id stays in its tracker until
    // stale-tracker cleanup drops the batch.
    internal suspend fun performWidgetUpdate(widgetAction: WidgetAction, widgetId: Int, updateTrigger: WidgetUpdateTrigger) {
        when (widgetAction) {
            WidgetAction.Update -> {
                updateWidget(widgetId, updateTrigger)
            }

            WidgetAction.OptionsChanged -> {
                updateWidgetDimensionsChanged(widgetId)
            }

            WidgetAction.Deleted -> {
                removeWidget(widgetId)
            }

            else -> {}
        }
    }

    // Each case is checked in order. If no user widgets are recorded, it answers true for any
    // action. An Update is true only for a widget without stored attributes, and every resize or
    // delete is true. For example, an Update on a known widget, when user widgets exist, gives
    // false.
    internal suspend fun isUserWidgetsUpdateNeeded(widgetAction: WidgetAction, widgetId: Int): Boolean {
        // Should update user widgets first time when any action comes
        return when {
            !userUseCase.doesUserHaveWidgets() -> true
            widgetAction == WidgetAction.Update && isNewWidget(widgetId) -> true
            widgetAction == WidgetAction.OptionsChanged || widgetAction == WidgetAction.Deleted -> true
            else -> false
        }
    }

    // Rebuilds the full list of placed widgets and sends it in one call. Providers from other
    // packages, and provider classes that WidgetType cannot map, add nothing.
    internal suspend fun updateUserWidgets() {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        val userWidgets = appWidgetManager.installedProviders.flatMap { providerInfo ->
            if (providerInfo.provider.packageName != packageName) return@flatMap listOf()

            val className = providerInfo.provider.className
            val widgetType = WidgetType.getByWidgetProvider(className) ?: return@flatMap listOf()
            // Asks the system for every placed instance of this provider, not only the ids in the
            // current request.
            val widgetIds = appWidgetManager.getAppWidgetIds(providerInfo.provider)

            widgetIds.asList().mapNotNull { widgetId ->
                val locationWeatherData = tryGetLocationWeatherData(widgetId)
                // Without cached weather for the widget, the user's last seen location stands in
                // for its coordinate; with neither, the widget is left out.
                val coordinate = locationWeatherData?.location?.coordinate ?: userUseCase.lastSeenLocation.takeUnless { it.locationType == LocationType.PredeterminedDeviceLocation }?.coordinate ?: return@mapNotNull null

                // Size comes from the widget type alone, not from the widget's current dimensions.
                UserWidgetData(
                    lat = coordinate.latitude,
                    lon = coordinate.longitude,
                    size = WidgetSize.get(widgetType),
                    type = widgetType.name,
                )
            }
        }

        userUseCase.updateUserWidgets(userWidgets)
    }

    // Loads attributes, then shows a loading view with no previous data. If cached weather exists
    // it renders that at once with no network request; otherwise it runs the full location and
    // fetch path. The resize event is tracked last either way.
    private suspend fun updateWidgetDimensionsChanged(widgetId: Int) {
        retrieveWidgetAttributes(widgetId)
        setLoadingState(widgetId, null)
        tryGetLocationWeatherData(widgetId)?.let {
            buildSuccessUpdate(widgetId, it)
        } ?: run {
            getWidgetLocationAndFetchWeatherData(widgetId)
        }
        reportWidgetResize(widgetId)
    }

    // Type and size are sent as null when the widget id has no mapped type.
    private suspend fun reportWidgetResize(widgetId: Int) {
        val widgetType = widgetTypes[widgetId]
        Tracked.Widget.Events.Resize().widgetType(
            widgetType = widgetType?.analyticsName,
        ).widgetSize(
            widgetSize = widgetType?.let { WidgetSize.get(it).analyticsName },
        ).track()
    }

    // Order matters: the Added event checks persisted attributes before they are loaded,
    // attributes are cached before the loading view picks a layout, and the refresh event is
    // tracked after the fetch has been started.
    private suspend fun updateWidget(widgetId: Int, updateTrigger: WidgetUpdateTrigger) {
        reportWidgetAddedIfNeeded(widgetId)
        retrieveWidgetAttributes(widgetId)
        setLoadingStateAndUpdate(widgetId)
        reportWidgetRefresh(widgetId, updateTrigger)
    }

    // Reports the trigger and the location mode. For device-location widgets the mode has just
    // been set by getWidgetLocationAndFetchWeatherData, and for fixed locations it is Live.
    private suspend fun reportWidgetRefresh(widgetId: Int, updateTrigger: WidgetUpdateTrigger) {
        val widgetType = widgetTypes[widgetId]
        Tracked.Widget.Events.DataUpdated()
            .widgetType(
                widgetType = widgetType?.analyticsName,
            ).widgetSize(
                widgetSize = widgetType?.let { WidgetSize.get(it).analyticsName },
            ).widgetUpdateTrigger(
                widgetUpdateTrigger = updateTrigger.analyticsName,
            ).widgetLocationMode(
                widgetLocationMode = getLocationMode(widgetId).name,
            ).track()
    }

    // A widget counts as new while the use case holds no attributes for it.
    private suspend fun reportWidgetAddedIfNeeded(widgetId: Int) {
        if (isNewWidget(widgetId)) {
            val widgetType = widgetTypes[widgetId]
            Tracked.Widget.Events.Added().widgetType(
                widgetType = widgetType?.analyticsName,
            ).widgetSize(
                widgetSize = widgetType?.let { WidgetSize.get(it).analyticsName },
            ).track()
        }
    }

    private suspend fun isNewWidget(widgetId: Int): Boolean {
        return !widgetDataUseCase.hasAttributes(widgetId)
    }

    // A widget still Loading from an earlier request already has a fetch in flight, so this
    // request only marks its task done instead of starting a second fetch.
    private suspend fun setLoadingStateAndUpdate(widgetId: Int) {
        if (widgetStates[widgetId] == WidgetState.Loading) {
            completeWidgetTaskIfNeeded(widgetId)
            return
        }

        // Last cached weather is shown under the loading indicator, so the widget does not go
        // blank while it refreshes.
        val lastWeatherData = tryGetLocationWeatherData(widgetId)
        setLoadingState(widgetId, lastWeatherData)
        getWidgetLocationAndFetchWeatherData(widgetId)
    }

    // The state is set to Loading before rendering so that overlapping requests see it. A Loading
    // push never completes the widget's task; only the later Success or Error push does.
    internal suspend fun setLoadingState(widgetId: Int, locationWeatherData: LocationWeatherData?) {
        widgetStates[widgetId] = WidgetState.Loading
        val widgetLayoutId = getUIChangerByWidgetId(widgetId)
        val remoteViews = getRemoteViews(widgetId)
        widgetLayoutId?.buildLoadingUpdate(this, remoteViews, widgetId, true, locationWeatherData)
        pushLoadingUpdateToWidget(remoteViews, widgetId)
    }

    // Clears cached and persisted attributes and the state, keeps the type entry for analytics,
    // then completes the widget's task directly, because no view is pushed for a deleted widget.
    private suspend fun removeWidget(widgetId: Int) {
        removeAttributeForWidgetId(widgetId)
        widgetStates.remove(widgetId)
        val widgetType = widgetTypes[widgetId]
        Tracked.Widget.Events.Removed()
            .widgetType(
                widgetType = widgetType?.analyticsName,
            )
            .widgetSize(
                widgetSize = widgetType?.let { WidgetSize.get(it).analyticsName },
            ).track()
        completeWidgetTaskIfNeeded(widgetId)
    }

    private suspend fun removeAttributeForWidgetId(id: Int) {
        widgetAttributes.remove(id)
        widgetDataUseCase.removeAttributesForId(id)
    }

    // Fixed-location widgets always fetch weather for their stored location and are marked Live.
    // Device-location widgets get a mode from the resolver, and that mode picks between a fresh
    // device fix, the last known device weather, or a permission error view.
    private suspend fun getWidgetLocationAndFetchWeatherData(widgetId: Int) {
        if (getAttributesForId(widgetId).location.locationType.isDeviceLocation.not()) {
            widgetLocationModes[widgetId] = WidgetLocationMode.Live
            val deviceLocation = getAttributesForId(widgetId).location
            fetchWeatherData(widgetId = widgetId, locationData = deviceLocation, reasonForCalling = "weather for widget's fixed location, ${getWidgetIdAndTypeString(widgetId)}")
            return
        }

        // Widget location is device location, handle based on permissions state
        val permissionStatus = LocationPermissionStatus.getStatus(this)

        // If the widget places a request to get device location while in the background, we should check can we use {lastDeviceLocationWeatherData}
        val hasLastDeviceLocation = tryGetLastDeviceLocationWeatherData() != null
        // The mode depends on permission status, on whether this engine runs in a foreground
        // context, and on whether any device-location weather is cached. It is stored per widget
        // so refresh analytics can report it.
        val locationMode = WidgetLocationModeResolver.resolve(
            permissionStatus = permissionStatus,
            isForegroundContext = isForegroundContext,
            hasCachedDeviceLocation = hasLastDeviceLocation,
        )
        widgetLocationModes[widgetId] = locationMode

        when (locationMode) {
            WidgetLocationMode.Live -> {
                refreshDeviceLocationAndFetchWeatherData(widgetId)
            }

            WidgetLocationMode.Static -> {
                // Fetch weather for lastDeviceLocationWeatherData
                val locationWeatherData = tryGetLastDeviceLocationWeatherData()
                val deviceLocation = locationWeatherData?.location
                // Cached device weather can vanish between the resolver check and this read, for
                // example when the last seen location has no coordinate. In that case the
                // permission error is shown instead.
                if (deviceLocation == null) {
                    buildErrorUpdateIfNeeded(
                        widgetId = widgetId,
                        throwable = createLocationPermissionException(permissionStatus),
                    )
                    return
                }
                fetchWeatherData(
                    widgetId = widgetId,
                    locationData = deviceLocation,
                    reasonForCalling = "weather for widget's last known device location (static mode), ${getWidgetIdAndTypeString(widgetId)}",
                )
            }

            WidgetLocationMode.Unavailable -> {
                buildErrorUpdateIfNeeded(
                    widgetId = widgetId,
                    throwable = createLocationPermissionException(permissionStatus),
                )
            }
        }
    }

    // Only a full denial maps to the foreground permission exception. Every other status maps to
    // the background-permission exception.
    private fun createLocationPermissionException(
        permissionStatus: LocationPermissionStatus,
    ): Exception =
        when (permissionStatus) {
            LocationPermissionStatus.Denied -> DeviceLocationPermissionDeniedException()
            else -> DeviceBackgroundLocationPermissionDeniedException()
        }

    /**
     * Stops auto-refreshing device location for this widget by marking it as [WidgetLocationMode.Static].
     * Called after a device location request timeout to fall back to the last known
     * location without requesting location again.
     */
    internal fun markStaticLocation(widgetId: Int) {
        widgetLocationModes[widgetId] = WidgetLocationMode.Static
    }

    // Observation starts on the main dispatcher, and each result is handled in a new Default
    // coroutine. Timeout and permission errors go to buildErrorUpdateIfNeeded, where a timeout can
    // fall back to cached data. Other errors are only logged, so no final view is pushed and the
    // widget's task stays pending. Non-error, non-success states are ignored.
    private suspend fun refreshDeviceLocationAndFetchWeatherData(widgetId: Int) {
        withContext(Dispatchers.Main) {
            deviceLocationUseCase.oneTimeDeviceLocationRefresh().observeOnce({ deviceLocationStatefulLiveData ->
                val widgetTaskCompletionExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    LoggerFactory.get.error(
                        "WidgetUpdateEngine",
                        "An error occurred while refreshing device location for widget: ${getWidgetIdAndTypeString(widgetId)} - $throwable",
                    )
                }

                appScopeProvider.appScope.launchAndForget(Dispatchers.Default + widgetTaskCompletionExceptionHandler) {
                    if (deviceLocationStatefulLiveData is StatefulData.Error) {
                        when (val error = deviceLocationStatefulLiveData.throwable) {
                            is DeviceLocationRequestTimeoutException -> {
                                buildErrorUpdateIfNeeded(widgetId, error)
                            }

                            is DeviceLocationPermissionDeniedException -> {
                                buildErrorUpdateIfNeeded(widgetId, error)
                            }

                            else -> {
                                LoggerFactory.get.error(
                                    "WidgetUpdateEngine",
                                    "An error occurred while trying to refresh device location for widget: ${getWidgetIdAndTypeString(widgetId)} - $error",
                                )
                            }
                        }
                    } else if (deviceLocationStatefulLiveData is StatefulData.Success) {
                        // The address is reverse-geocoded from the new coordinate, and the
                        // all_currentlocation string is used when no address is found.
                        deviceLocationStatefulLiveData.data.coordinate.let {
                            fetchWeatherData(
                                widgetId = widgetId,
                                locationData = Location.getDeterminedDeviceLocation(
                                    name = GeocoderManagerProvider.get(
                                        this@WidgetUpdateEngine,
                                    ).getAddressAsString(
                                        coordinate = it,
                                        fallbackValue = getString(R.string.all_currentlocation),
                                    ),
                                    coordinate = it,
                                ),
                                reasonForCalling = "device location for widget",
                            )
                        }
                    }
                }
            })
        }
    }

    // Only logs. The failed work is not retried, and no error view is pushed.
    private fun createWidgetUpdateExceptionHandler(
        widgetAction: WidgetAction?,
        widgetType: WidgetType?,
        widgetIds: IntArray,
    ): CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        LoggerFactory.get.error(
            "WidgetUpdateEngine",
            "An error occurred while updating widgets, action: $widgetAction, type: $widgetType, widgetIds: ${widgetIds.contentToString()} - $throwable",
        )
    }

    // Device-location data is saved first, so Static mode and the timeout fallback can reuse it.
    // The push then marks the widget Success and completes its task. A null UI changer still
    // pushes the unmodified views.
    internal suspend fun buildSuccessUpdate(widgetId: Int, locationWeatherData: LocationWeatherData) {
        saveLastDeviceLocationWeatherDataIfNeeded(locationWeatherData)

        val widgetLayoutId = getUIChangerByWidgetId(widgetId)
        val remoteViews = getRemoteViews(widgetId)
        widgetLayoutId?.buildSuccessUpdate(this, remoteViews, widgetId, locationWeatherData)
        pushSuccessUpdateToWidget(remoteViews, widgetId)
    }

    // Pushes nothing itself and hands this engine to the UI changer. On a timeout with cached
    // weather it switches the widget to Static mode and fetches again for that cached location, so
    // the final push comes from that fetch. When the widget type is unknown, nothing is rendered.
    internal suspend fun buildErrorUpdateIfNeeded(widgetId: Int, throwable: Throwable) {
        // Handle specific error types - attempt fallback for timeout errors
        LoggerFactory.get.error(
            "WidgetUpdateEngine",
            "An error occurred while trying to update widget - $throwable",
        )
        val widgetLayoutId = getUIChangerByWidgetId(widgetId)
        when (throwable) {
            is DeviceLocationRequestTimeoutException -> {
                // For device-location widgets this is the last device-location weather, either in
                // memory or rebuilt from the database. For fixed widgets it is the cached weather
                // for the stored location.
                val lastDeviceLocation = tryGetLocationWeatherData(widgetId)?.location
                // Fallback: use last known location weather data if available
                if (lastDeviceLocation != null) {
                    // Stop refreshing the device location for this widget
                    markStaticLocation(widgetId)
                    fetchWeatherData(
                        widgetId = widgetId,
                        locationData = lastDeviceLocation,
                        reasonForCalling = "weather for widget's last known device location after timeout, ${getWidgetIdAndTypeString(widgetId)}",
                    )
                    return
                }
                // No fallback: show error
                widgetLayoutId?.buildErrorUpdate(
                    widgetEngine = this,
                    throwable = throwable,
                    widgetId = widgetId,
                    locationWeatherData = null,
                )
            }

            else -> {
                // Other errors keep showing any cached weather next to the error.
                if (widgetLayoutId != null) {
                    widgetLayoutId.buildErrorUpdate(
                        widgetEngine = this,
                        throwable = throwable,
                        widgetId = widgetId,
                        locationWeatherData = tryGetLocationWeatherData(widgetId),
                    )
                }
            }
        }
    }

    // Loading pushes update the view and the state map but leave the batch tracker untouched.
    private fun pushLoadingUpdateToWidget(remoteViews: RemoteViews, widgetId: Int) {
        pushUpdateToWidget(remoteViews, widgetId, WidgetState.Loading)
    }

    // Called from this engine and handed to UI changers through the engine reference.
    fun pushSuccessUpdateToWidget(remoteViews: RemoteViews, widgetId: Int) {
        pushUpdateToWidget(remoteViews, widgetId, WidgetState.Success)
    }

    fun pushErrorUpdateToWidget(remoteViews: RemoteViews, widgetId: Int) {
        pushUpdateToWidget(
            remoteViews = remoteViews,
            widgetId = widgetId,
            widgetState = WidgetState.Error,
        )
    }

    // The state is recorded before the view is sent. Only final states complete the widget's task,
    // in a separate coroutine because this method is not suspending. For example, with batch 3
    // tracking {7, 8}, Success on 7 leaves {8}, and Success on 8 empties it and completes batch 3.
    private fun pushUpdateToWidget(remoteViews: RemoteViews, widgetId: Int, widgetState: WidgetState) {
        widgetStates[widgetId] = widgetState
        val appWidgetManager = AppWidgetManager.getInstance(this)
        appWidgetManager.updateAppWidget(widgetId, remoteViews)

        if (widgetState == WidgetState.Success || widgetState == WidgetState.Error) {
            val serviceTaskCompletionExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                LoggerFactory.get.error(
                    "WidgetUpdateEngine",
                    "An error occurred while completing widget task - $throwable",
                )
            }
            appScopeProvider.appScope.launchAndForget(Dispatchers.Default + serviceTaskCompletionExceptionHandler) {
                completeWidgetTaskIfNeeded(widgetId)
            }
        }
    }

    // Returns null for ids not yet mapped by addWidgetTypeMap.
    private suspend fun getUIChangerByWidgetId(widgetId: Int): CyranexWidgetUIChanger? {
        return widgetTypes[widgetId]?.uiChanger
    }

    // Both read policies allow stored data to be read from persistence. Observation starts on
    // Main, and each result is handled on Default. Only Loading, Error and Success are handled;
    // any other state does nothing.
    internal suspend fun fetchWeatherData(widgetId: Int, locationData: Location, reasonForCalling: String) {
        withContext(Dispatchers.Main) {
            locationDataUseCase.loadWeatherData(
                location = locationData,
                reasonForCalling = reasonForCalling,
                existingDataReadPolicy = ExistingDataReadPolicy.ReadFromPersistence,
                loadingExistingDataReadPolicy = ExistingDataReadPolicy.ReadFromPersistence,
            ).observeOnce({ statefulLiveData ->
                val widgetTaskCompletionExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                    LoggerFactory.get.error(
                        "WidgetUpdateEngine",
                        "An error occurred while handling fetched weather data - $throwable",
                    )
                }
                appScopeProvider.appScope.launchAndForget(Dispatchers.Default + widgetTaskCompletionExceptionHandler) {
                    when {
                        // Loading states that carry LocationWeatherData are rendered as success.
                        // This already completes the widget's task, so a later Success push for
                        // the same id finds nothing to remove and completes no batch.
                        statefulLiveData is StatefulData.Loading && statefulLiveData.loadingData is LocationWeatherData -> {
                            (statefulLiveData.loadingData as? LocationWeatherData)?.let {
                                buildSuccessUpdate(widgetId, it)
                            }
                        }

                        statefulLiveData is StatefulData.Error -> {
                            statefulLiveData.throwable.let {
                                buildErrorUpdateIfNeeded(widgetId, it)
                            }
                        }

                        statefulLiveData is StatefulData.Success -> {
                            statefulLiveData.data.let {
                                buildSuccessUpdate(widgetId, it)
                            }
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    // Stores only device-location data that differs from the cached value, in memory (which also
    // stamps lastRequestDate) and through the database upsert.
    private suspend fun saveLastDeviceLocationWeatherDataIfNeeded(data: LocationWeatherData) {
        if (data.location.locationType.isDeviceLocation && lastDeviceLocationWeatherData != data) {
            lastDeviceLocationWeatherData = data
            saveLocationWeatherDataToPersistor(data)
        }
    }

    // Memory comes first. Otherwise the stored weather is read under a fixed index and paired with
    // a location rebuilt from the user's last seen coordinate and its geocoded name. When the user
    // has no last seen coordinate it returns null, even if weather was found.
    private suspend fun tryGetLastDeviceLocationWeatherData(): LocationWeatherData? {
        this.lastDeviceLocationWeatherData?.let {
            return it
        }

        val lastDeviceLocationWeatherData = dataPersistor.weatherDataDatabasePersistor.getByLocationIndex(
            locationDBIndex = "lastDeviceLocationWeatherData",
        )

        if (lastDeviceLocationWeatherData != null) {
            val coordinate = userUseCase.lastSeenLocation?.coordinate ?: return null
            val address = GeocoderManagerProvider.get(this).getAddressAsString(
                coordinate = coordinate,
                fallbackValue = getString(R.string.all_currentlocation),
            )
            val deviceLocation = Location.getDeterminedDeviceLocation(
                name = address,
                coordinate = coordinate,
            )
            return LocationWeatherData(
                weatherData = lastDeviceLocationWeatherData,
                location = deviceLocation,
            ).also {
                // Cached so later calls skip the database and the geocoder.
                this.lastDeviceLocationWeatherData = it
            }
        }
        return null
    }

    private suspend fun saveLocationWeatherDataToPersistor(data: LocationWeatherData) {
        dataPersistor.weatherDataDatabasePersistor.upsert(
            locationWeatherData = data,
        )
    }

    // Device-location widgets take the shared last device weather. Fixed locations try the memory
    // cache under the data-store key first, and use the persistence cache under the database key
    // when the memory entry is missing or cannot be parsed.
    internal suspend fun tryGetLocationWeatherData(widgetId: Int): LocationWeatherData? {
        val location = getAttributesForId(widgetId).location

        if (location.locationType.isDeviceLocation) {
            return tryGetLastDeviceLocationWeatherData()
        }

        val locationDataStoreKey = LocationWeatherDataDescriptor.getDataStoreKeyFor(location = location).value
        val databaseLocationKey = LocationWeatherDataDescriptor.getDatabaseKeyFor(location = location)
        (memoryDataCache.get(locationDataStoreKey))?.let {
            val locationWeatherData = tryParseRawLocationWeatherData(location, it)
            if (locationWeatherData != null) {
                return locationWeatherData
            }
        }
        return tryParseRawLocationWeatherData(
            location = location,
            rawLocationWeatherData = persistenceDataCache.get(databaseLocationKey),
        )
    }

    // Accepts three shapes. A LocationWeatherData is returned with its own location, a WeatherData
    // is wrapped with the given location, and a Gson LinkedTreeMap is encoded back to JSON and
    // decoded as WeatherData. A decode failure or any other type gives null.
    private suspend fun tryParseRawLocationWeatherData(
        location: Location,
        rawLocationWeatherData: Any?,
    ): LocationWeatherData? {
        return when (rawLocationWeatherData) {
            is LocationWeatherData -> {
                rawLocationWeatherData
            }

            is WeatherData -> {
                LocationWeatherData(
                    weatherData = rawLocationWeatherData,
                    location = location,
                )
            }

            is LinkedTreeMap<*, *> -> {
                try {
                    val encodedRawData = JsonSerializer.encodeToString(rawLocationWeatherData)
                    LocationWeatherData(
                        weatherData = JsonSerializer.decodeFromStringOrThrow<WeatherData>(
                            encodedRawData,
                            JsonSerializer.LogType.EnabledHideEncodedString,
                        ),
                        location = location,
                    )
                } catch (_: Exception) {
                    null
                }
            }

            else -> null
        }
    }


    // Removes the id from each tracker visited until one becomes empty, then completes that batch.
    // For example, with A {5, 6} and B {5}, A loses 5 but stays non-empty, then B empties and is
    // completed. The order in which ConcurrentHashMap visits entries is not defined.
    private suspend fun completeWidgetTaskIfNeeded(widgetId: Int) {
        withContext(Dispatchers.Default) {
            batchTrackerMap.entries.firstNotNullOfOrNull {
                if (it.value.remove(widgetId) && it.value.isEmpty()) {
                    it.key
                } else {
                    null
                }
            }?.let {
                completeBatchIfNeeded(it)
            }
        }
    }

    // Removes the batch whether or not its tracker is empty, prunes stale trackers, and calls
    // onIdle when none remain. An unknown batch id still runs the cleanup and the idle check.
    internal suspend fun completeBatchIfNeeded(batchId: Int) {
        withContext(Dispatchers.Default) {
            batchTrackerMap.remove(batchId)
            removeGhostOperations()

            if (batchTrackerMap.isEmpty()) {
                onIdle()
            }
        }
    }

    // Drops trackers older than STALE_TRACKER_TIMEOUT_MS. It runs only when some batch completes,
    // so a stuck batch stays in the map until another batch finishes.
    private suspend fun removeGhostOperations() {
        withContext(Dispatchers.Default) {
            val staleTrackers = batchTrackerMap.entries
                .filter { (_, tracker) -> tracker.timePassedSinceCreatedMilliseconds > STALE_TRACKER_TIMEOUT_MS }
                .map { it.key }
            staleTrackers.forEach { batchTrackerMap.remove(it) }
        }
    }

    // Points at the provider class declared by the widget type, inside this package.
    private fun getWidgetComponentName(widgetType: WidgetType): ComponentName {
        return ComponentName(this, widgetType.providerClass)
    }

    // Replaces the cached entry with the attributes held by the use case.
    private suspend fun retrieveWidgetAttributes(widgetId: Int) {
        widgetAttributes[widgetId] = widgetDataUseCase.getAttributesForId(widgetId)
    }

    fun getAppWidgetIds(widgetType: WidgetType): IntArray {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        return appWidgetManager.getAppWidgetIds(getWidgetComponentName(widgetType))
    }

    // Minimum width and maximum height are the portrait sizes, and maximum width and minimum
    // height are the landscape sizes. A key missing from the bundle reads as 0.
    fun getWidgetDimensions(widgetId: Int): WidgetDimensions {
        getAppWidgetOptionsForWidgetId(widgetId).let {
            return WidgetDimensions(
                widthPortraitDp = it.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                widthLandscapeDp = it.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH),
                heightLandscapeDp = it.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT),
                heightPortraitDp = it.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT),
            )
        }
    }

    private fun getAppWidgetOptionsForWidgetId(widgetId: Int): Bundle {
        val appWidgetManager = AppWidgetManager.getInstance(this)
        return appWidgetManager.getAppWidgetOptions(widgetId)
    }

    // Widgets with no mapped type get RemoteViews with layout id 0. Otherwise the day or night
    // layout follows the widget's theme.
    fun getRemoteViews(widgetId: Int): RemoteViews {
        val widgetType = widgetTypes[widgetId] ?: return RemoteViews(packageName, 0)
        return RemoteViews(
            packageName,
            getWidgetLayoutId(
                widgetId = widgetId,
                widgetType = widgetType,
            ),
        )
    }

    // An explicit Light or Dark theme picks its layout directly. Any other theme follows the
    // system dark mode.
    fun getGeneralErrorRemoteViews(widgetId: Int): RemoteViews {
        val widgetType = widgetTypes[widgetId] ?: return RemoteViews(packageName, 0)
        val layoutId = when (getAttributesForId(widgetId).theme) {
            AppTheme.Light -> widgetType.widgetGeneralErrorLayoutIdDay
            AppTheme.Dark -> widgetType.widgetGeneralErrorLayoutIdNight
            else -> if (isDarkThemeOn()) widgetType.widgetGeneralErrorLayoutIdNight else widgetType.widgetGeneralErrorLayoutIdDay
        }
        return RemoteViews(
            packageName,
            layoutId,
        )
    }

    // The theme rule is the same as for the general error layout.
    fun getDeviceLocationNotFoundErrorRemoteViews(widgetId: Int): RemoteViews {
        val widgetType = widgetTypes[widgetId] ?: return RemoteViews(packageName, 0)
        val layoutId = when (getAttributesForId(widgetId).theme) {
            AppTheme.Light -> widgetType.widgetDeviceLocationNotFoundErrorLayoutIdDay
            AppTheme.Dark -> widgetType.widgetDeviceLocationNotFoundErrorLayoutIdNight
            else -> if (isDarkThemeOn()) widgetType.widgetDeviceLocationNotFoundErrorLayoutIdNight else widgetType.widgetDeviceLocationNotFoundErrorLayoutIdDay
        }
        return RemoteViews(
            packageName,
            layoutId,
        )
    }

    // The theme rule is the same, applied to the location-permission error layouts.
    fun getDeviceLocationPermissionErrorRemoteViews(widgetId: Int): RemoteViews {
        val widgetType = widgetTypes[widgetId] ?: return RemoteViews(packageName, 0)
        val layoutId = when (getAttributesForId(widgetId).theme) {
            AppTheme.Light -> widgetType.widgetLocationPermissionErrorLayoutIdDay
            AppTheme.Dark -> widgetType.widgetLocationPermissionErrorLayoutIdNight
            else -> if (isDarkThemeOn()) widgetType.widgetLocationPermissionErrorLayoutIdNight else widgetType.widgetLocationPermissionErrorLayoutIdDay
        }
        return RemoteViews(
            packageName,
            layoutId,
        )
    }

    // Builds log text such as "widgetId: 12", with the type's analytics name added when known. Any
    // failure while reading the type is swallowed, so building a log message never throws.
    internal fun getWidgetIdAndTypeString(widgetId: Int): String {
        var string = "widgetId: $widgetId"
        try {
            widgetTypes[widgetId]?.analyticsName?.let {
                string += ", type: $it"
            }
        } catch (_: Throwable) {
        }

        return string
    }

    // Explicit Light or Dark picks that layout, and any other theme follows the system dark mode.
    private fun getWidgetLayoutId(widgetId: Int, widgetType: WidgetType): Int {
        return when (getAttributesForId(widgetId).theme) {
            AppTheme.Light -> widgetType.widgetLayoutIdDay
            AppTheme.Dark -> widgetType.widgetLayoutIdNight
            else -> if (isDarkThemeOn()) widgetType.widgetLayoutIdNight else widgetType.widgetLayoutIdDay
        }
    }

    // Inflates without a parent. An unmapped id returns an empty View in this context.
    fun getWidgetLayout(widgetId: Int): View {
        val widgetType = widgetTypes[widgetId] ?: return View(this)

        return inflater.inflate(getWidgetLayoutId(widgetId, widgetType), null, false)
    }

    // Derived from the current option dimensions, so it changes when the widget is resized.
    fun getWidgetCellSize(widgetId: Int): WidgetCellSize = getWidgetDimensions(widgetId).toWidgetCellSize()

    // 180_000 ms is three minutes, measured from tracker creation.
    companion object {
        // Batch trackers older than this are treated as stuck and dropped
        internal const val STALE_TRACKER_TIMEOUT_MS = 180_000L
    }
}
