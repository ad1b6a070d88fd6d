/*
 * Turns app-widget broadcasts for one widget type into CyranexWidgetForegroundService.startUpdate
 * calls, each tagged with a WidgetAction. Update and options-changed broadcasts are handled in
 * onReceive itself. Options changes go through an 800L ThresholdExecutor before an update is
 * issued. The mutable updateTrigger field is shared state: it is set just before startUpdate reads
 * it.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.cyranex.core.thresholdExecutor.ThresholdExecutor

/**
 * Each subclass fixes one WidgetType, and every callback forwards to
 * CyranexWidgetForegroundService tagged with it.
 */
open class CyranexAppWidgetProvider(
    private val widgetType: WidgetType,
): AppWidgetProvider() {

    /**
     * Packs the widget id and context into the one value the executor carries.
     */
    private data class OptionsChangedData(
        val widgetId: Int,
        val context: Context,
    )

    /**
     * Read by startUpdate at call time. The options-changed path never sets it, so it reuses the
     * last value written, which starts as Auto.
     */
    private var updateTrigger = WidgetUpdateTrigger.Auto
    /**
     * The callback may get null, which is ignored. Non-null data goes to
     * startOptionsChangedUpdate.
     */
    private val optionsChangedThresholdExecutor = ThresholdExecutor<OptionsChangedData>(800L) { data ->
        data?.let { startOptionsChangedUpdate(it) }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A broadcast with no context or intent is dropped without any update.
        if (context == null || intent == null) {
            return
        }

        // These two actions are handled here without calling super. AppWidgetProvider's own
        // dispatch to onUpdate and onAppWidgetOptionsChanged therefore does not run for them.
        when (intent.action) {
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                val widgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)

                // A null or empty id array sends nothing. For example, ids [5, 7] go to the
                // service in one call, marked User.
                if (widgetIds?.isNotEmpty() == true) {
                    updateTrigger = WidgetUpdateTrigger.User
                    startUpdate(context, widgetIds)
                }
            }

            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> {
                // A missing extra defaults to INVALID_APPWIDGET_ID, which the check below filters
                // out.
                val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

                if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    optionsChangedThresholdExecutor.executeWithData(
                        OptionsChangedData(
                            widgetId = widgetId,
                            context = context
                        )
                    )
                }

            }

            else -> super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateTrigger = WidgetUpdateTrigger.Auto
        startUpdate(context, appWidgetIds)
    }

    private fun startUpdate(context: Context, widgetIds: IntArray) {
        CyranexWidgetForegroundService.startUpdate(
            context = context,
            widgetAction = WidgetAction.Update,
            widgetType = widgetType,
            widgetIds = widgetIds,
            updateTrigger = updateTrigger
        )
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Uses the same executor as the broadcast path, so both routes feed one queue of options
        // changes.
        optionsChangedThresholdExecutor.executeWithData(
            OptionsChangedData(
                widgetId = appWidgetId,
                context = context
            )
        )
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        CyranexWidgetForegroundService.startUpdate(
            context = context,
            widgetAction = WidgetAction.Deleted,
            widgetType = widgetType,
            widgetIds = appWidgetIds
        )
    }

    override fun onEnabled(context: Context) {
        // Enabled and Disabled concern the widget type as a whole, so they pass an empty id array.
        CyranexWidgetForegroundService.startUpdate(
            context = context,
            widgetAction = WidgetAction.Enabled,
            widgetType = widgetType,
            widgetIds = intArrayOf()
        )
    }

    override fun onDisabled(context: Context) {
        CyranexWidgetForegroundService.startUpdate(
            context = context,
            widgetAction = WidgetAction.Disabled,
            widgetType = widgetType,
            widgetIds = intArrayOf()
        )
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        // Passes both id arrays as the framework supplies them. The trigger is fixed to Auto here
        // rather than taken from the field.
        CyranexWidgetForegroundService.startUpdate(
            context = context,
            widgetAction = WidgetAction.Restored,
            widgetType = widgetType,
            widgetIds = newWidgetIds,
            updateTrigger = WidgetUpdateTrigger.Auto,
            oldWidgetIds = oldWidgetIds
        )
    }

    /**
     * The widget is checked again when the executor runs, because it may have been removed after
     * the event. A surviving widget is sent as a one-element array.
     */
    private fun startOptionsChangedUpdate(data: OptionsChangedData) {
        // Skip widgets that no longer exist
        if (AppWidgetManager.getInstance(data.context).getAppWidgetInfo(data.widgetId) == null) {
            return
        }

        startUpdate(
            context = data.context,
            widgetIds = intArrayOf(data.widgetId)
        )
    }
}
