/*
 * Refreshes home-screen widgets from a location-typed foreground service and falls back to a
 * background worker when that service can't run. Callers use startUpdate, which checks permission,
 * packs the action, type, ids, trigger and old ids into intent extras, and starts the service;
 * onStartCommand reads them back and hands them to a lazily built WidgetUpdateEngine, which stops
 * the service through its onIdle callback. onCreate must promote the service to the foreground
 * with a notification, or stop it. showErrorState draws a themed error layout on one widget, with
 * a tap target that opens location settings or asks its provider to update again.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import android.app.PendingIntent
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews

import co.cyranex.cyranex.R
import co.cyranex.cyranex.features.widgets.cyranexWidget.di.ICyranexWidgetInjectable
import co.cyranex.cyranex.services.notifications.INotificationUtils
import co.cyranex.cyranex.services.notifications.widgetUpdate.domain.WidgetUpdateNotificationData
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn

private const val WIDGET_FOREGROUND_SERVICE_NOTIFICATION_ID = 272675930
/**
 * These keys are written in startUpdate and read in onStartCommand and startUpdateFlowFromIntent,
 * so renaming one on only one side makes the service see the extra as missing.
 */
private const val WIDGET_ACTION = "WidgetAction"
private const val WIDGET_TYPE = "WidgetType"
private const val WIDGET_IDS = "WidgetIds"
private const val UPDATE_TRIGGER = "UpdateTrigger"
private const val OLD_WIDGET_IDS = "OldWidgetIds"

class CyranexWidgetForegroundService : Service(), ICyranexWidgetInjectable {

    /**
     * Built when the service is constructed; notificationUtils below is resolved lazily through
     * this injector.
     */
    private val injector = createInjector()

    private val notificationUtils: INotificationUtils by injector.inject()

    /**
     * Lazy, so the engine is built on the first startUpdateFlow call, after onCreate has run; once
     * the engine reports idle it calls stopSelf and ends this service.
     */
    private val engine: WidgetUpdateEngine by lazy {
        WidgetUpdateEngine(
            base = this,
            onIdle = { stopSelf() }
        )
    }

    override fun onCreate() {
        super.onCreate()

        // Without permission to run a location foreground service, stop right away.
        if (!WidgetPermissionChecker(this).check().canStartLocationForegroundService) {
            stopSelf()
            return
        }

        try {
            val notification = notificationUtils.createWidgetUpdateNotification(
                notificationData = WidgetUpdateNotificationData(this)
            )
            // On Android 14 and later, the three-argument startForeground also declares the
            // location foreground-service type; older versions take only the id and notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(
                    WIDGET_FOREGROUND_SERVICE_NOTIFICATION_ID,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                )
            } else {
                startForeground(WIDGET_FOREGROUND_SERVICE_NOTIFICATION_ID, notification)
            }
        } catch (_: Exception) {
            // Any exception from building the notification or from startForeground ends the
            // service here instead of letting it escape onCreate.
            stopSelf()
        }
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent, or an action extra that isn't a WidgetAction, does nothing and returns
        // START_NOT_STICKY, so the system doesn't recreate the service with no work.
        val action = intent?.getSerializableExtra(WIDGET_ACTION) as? WidgetAction ?: return START_NOT_STICKY

        when (action) {
            WidgetAction.Disabled -> {
                // Stop the updates for this service
                stopSelf()
                return START_NOT_STICKY
            }

            // Error stops the service the same way Disabled does, without touching the engine.
            WidgetAction.Error -> {
                stopSelf()
                return START_NOT_STICKY
            }

            WidgetAction.Update -> {
                // An Update with a missing or empty id array has nothing to refresh, so the
                // service stops instead of starting the engine.
                val widgetIds = intent?.getIntArrayExtra(WIDGET_IDS) ?: intArrayOf()
                if (widgetIds.isNotEmpty()) startUpdateFlowFromIntent(intent, startId) else stopSelf()
                return START_NOT_STICKY
            }

            else -> startUpdateFlowFromIntent(intent, startId)
        }

        // Only the else branch reaches this line, after handing its intent to the engine.
        return START_NOT_STICKY
    }

    /**
     * Reads every extra again from the intent. The startId the system gives this start command is
     * passed on as batchId, so each start command's work carries its own id.
     */
    private fun startUpdateFlowFromIntent(
        intent: Intent?,
        serviceStartId: Int,
    ) {
        val action = intent?.getSerializableExtra(WIDGET_ACTION) as? WidgetAction
        val widgetType = intent?.getSerializableExtra(WIDGET_TYPE) as? WidgetType
        val widgetIds = intent?.getIntArrayExtra(WIDGET_IDS) ?: intArrayOf()
        val oldWidgetIds = intent?.getIntArrayExtra(OLD_WIDGET_IDS)
        // A missing trigger becomes Auto, the same default startUpdate uses.
        val updateTrigger = intent?.getSerializableExtra(UPDATE_TRIGGER) as? WidgetUpdateTrigger
            ?: WidgetUpdateTrigger.Auto

        engine.startUpdateFlow(
            widgetAction = action,
            widgetType = widgetType,
            widgetIds = widgetIds,
            oldWidgetIds = oldWidgetIds,
            updateTrigger = updateTrigger,
            batchId = serviceStartId
        )
    }

    /**
     * Started-only service; binding is refused by returning null.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    companion object {
        const val DEPRECATED_WIDGET_LAST_DEVICE_LOCATION_WEATHER_DATA_KEY = "widgetLastDeviceLocationWeatherData"

        fun startUpdate(
            context: Context,
            widgetAction: WidgetAction,
            widgetType: WidgetType?,
            widgetIds: IntArray,
            updateTrigger: WidgetUpdateTrigger = WidgetUpdateTrigger.Auto,
            oldWidgetIds: IntArray? = null
        ) {
            // Without permission, a request with a known widget type goes to WidgetUpdateWorker; a
            // request with a null type is dropped with no visible change.
            if (!WidgetPermissionChecker(context).check().canStartLocationForegroundService) {
                if (widgetType != null) {
                    WidgetUpdateWorker.enqueueWork(
                        context = context,
                        widgetType = widgetType,
                        widgetIds = widgetIds,
                        widgetAction = widgetAction,
                        updateTrigger = updateTrigger,
                        oldWidgetIds = oldWidgetIds
                    )
                }
                return
            }

            val serviceIntent = Intent(context, CyranexWidgetForegroundService::class.java).apply {
                putExtra(WIDGET_ACTION, widgetAction)
                // A null widgetType is stored as a null extra and is read back as null by the
                // service.
                putExtra(WIDGET_TYPE, widgetType)
                putExtra(WIDGET_IDS, widgetIds)
                putExtra(UPDATE_TRIGGER, updateTrigger)
                putExtra(OLD_WIDGET_IDS, oldWidgetIds)
            }

            try {
                // Android O and later need startForegroundService for this start; older versions
                // use startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            } catch (e: Exception) {
                // If the start throws, typed requests are retried through the worker; untyped ones
                // put a general error, with the exception's message, on every id in widgetIds.
                if (widgetType != null) {
                    WidgetUpdateWorker.enqueueWork(
                        context = context,
                        widgetType = widgetType,
                        widgetIds = widgetIds,
                        widgetAction = widgetAction,
                        updateTrigger = updateTrigger,
                        oldWidgetIds = oldWidgetIds
                    )
                } else {
                    widgetIds.forEach { widgetId ->
                        showErrorState(
                            context = context,
                            widgetId = widgetId,
                            widgetType = null,
                            error = WidgetError.GeneralError(e.message)
                        )
                    }
                }
            }
        }

        /**
         * Builds the error layout, its retry or settings tap action, and pushes it to one widget
         * in a single updateAppWidget call.
         */
        fun showErrorState(
            context: Context,
            widgetId: Int,
            widgetType: WidgetType?,
            error: Exception
        ) {
            // Other exceptions are mapped through WidgetError.fromException, so both whens below
            // only see WidgetError subtypes.
            val widgetError = error as? WidgetError ?: WidgetError.fromException(error)

            // Each error kind has a day and a night layout; the night one is used when the system
            // is in dark mode.
            val isDarkTheme = context.isDarkThemeOn()
            val views =
                when (widgetError) {
                    is WidgetError.LocationPermissionDenied,
                    is WidgetError.LocationForegroundServicePermissionDenied -> {
                        RemoteViews(
                            context.packageName,
                            if (isDarkTheme) R.layout.widget_location_permission_error_night else R.layout.widget_location_permission_error
                        ).apply {
                            setTextViewText(R.id.widgetLocationPermissionError_message, widgetError.message)
                        }
                    }

                    is WidgetError.LocationUnavailable,
                    is WidgetError.LocationTimeout -> {
                        RemoteViews(
                            context.packageName,
                            if (isDarkTheme) R.layout.widget_device_location_not_found_error_night else R.layout.widget_device_location_not_found_error
                        ).apply {
                            setTextViewText(R.id.widgetDeviceLocationNotFoundError_message, widgetError.message)
                        }
                    }

                    is WidgetError.GeneralError -> {
                        RemoteViews(
                            context.packageName,
                            if (isDarkTheme) R.layout.widget_general_error_night else R.layout.widget_general_error
                        ).apply {
                            // A GeneralError with a null message shows the error_subtitle string
                            // instead.
                            setTextViewText(R.id.widgetGeneralError_message, widgetError.message ?: context.getString(R.string.error_subtitle))
                        }
                    }
                }

            // Retrying re-broadcasts `APPWIDGET_UPDATE` for this widget to its provider.
            val updateIntent = (widgetType?.let { Intent(context, it.providerClass) }
                ?: Intent().setComponent(AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId)?.provider)).apply {
                // With a null widgetType, the target is the provider that AppWidgetManager reports
                // for this id; the one-element id array makes that provider refresh only this
                // widget.
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId))
            }
            // The request code is the widget id, so each widget has its own PendingIntent. Widgets
            // 7 and 9 get separate ones, while a second call for 7 replaces 7's extras through
            // FLAG_UPDATE_CURRENT.
            val updatePendingIntent = PendingIntent.getBroadcast(
                context,
                widgetId,
                updateIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            // The button id differs per layout, so the tap action is attached in a second when
            // that mirrors the layout choice above.
            when (widgetError) {
                is WidgetError.LocationPermissionDenied,
                is WidgetError.LocationForegroundServicePermissionDenied -> {
                    // Try to set up a click listener that opens the app's location settings
                    val settingsPendingIntent = widgetType?.let {
                        WidgetUtils.createOpenLocationSettingsPendingIntent(
                            context = context,
                            widgetType = it,
                            widgetId = widgetId
                        )
                    }
                    // Use settings pending intent if available, otherwise fall back to update pending intent
                    val pendingIntent = settingsPendingIntent ?: updatePendingIntent
                    views.setOnClickPendingIntent(R.id.widgetLocationPermissionError_tryAgain, pendingIntent)
                }

                is WidgetError.LocationTimeout,
                is WidgetError.LocationUnavailable -> {
                    // Location timeout and unavailability share a layout, and tapping retry
                    // re-broadcasts the update.
                    views.setOnClickPendingIntent(R.id.widgetDeviceLocationNotFoundError_tryAgain, updatePendingIntent)
                }

                is WidgetError.GeneralError -> {
                    views.setOnClickPendingIntent(R.id.widgetGeneralError_tryAgain, updatePendingIntent)
                }
            }

            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Replaces whatever this widget showed before with the error views.
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }
}
