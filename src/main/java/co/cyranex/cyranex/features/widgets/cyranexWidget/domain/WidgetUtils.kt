/*
 * Builds the PendingIntents that widget views attach to clicks, and reads back the extras those
 * intents carry. Every click intent gets the bundle from createBundleWithWidgetFlag, which marks
 * it as coming from a widget and records the provider class name and a device-location flag. On
 * the receiving side, isFromWidget, isDeviceLocationWidget and getWidgetType decode that bundle.
 * Activity clicks go through createStartActivityClickPendingIntent, with notification-action
 * clicks routed to LandingActivity, while refresh clicks broadcast an update to the widget's
 * provider. getWidthInCells and getHeightInCells convert a widget's dp bounds into a launcher cell
 * count.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import co.cyranex.cyranex.infra.landingActivity.ui.LandingActivity
import co.cyranex.cyranex.services.notifications.data.HYPNotificationActionType
import co.cyranex.cyranex.services.notifications.data.actionDataTypes.HYPActionWidgetOpenLocationSettings
import co.cyranex.cyranex.services.notifications.domain.AHYPActionData
import co.cyranex.hypui.getDpToPx
import kotlin.math.abs

internal object WidgetUtils {

    /**
     * widgetId is the request code, so each widget gets its own PendingIntent; FLAG_UPDATE_CURRENT
     * replaces the extras of an existing one with the new ones.
     */
    fun createStartActivityClickPendingIntent(
        context: Context,
        activityClass: Class<out Activity>,
        action: String,
        widgetType: WidgetType,
        widgetId: Int,
        extraData: Bundle? = null,
        isDeviceLocation: Boolean = false
    ): PendingIntent {
        val openAppIntent = Intent(context, activityClass)
        openAppIntent.action = action
        // extraData is added before the widget flags, so any of its keys that collide with the
        // flag keys are overwritten.
        extraData?.let {
            openAppIntent.putExtras(it)
        }
        openAppIntent.putExtras(createBundleWithWidgetFlag(widgetType, isDeviceLocation))
        // NEW_TASK is needed because the activity is started from outside an activity context.
        openAppIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        return PendingIntent.getActivity(
            context,
            widgetId,
            openAppIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Creates a PendingIntent for opening the location settings for device location widgets
     */
    fun createOpenLocationSettingsPendingIntent(
        context: Context,
        widgetType: WidgetType,
        widgetId: Int
    ): PendingIntent {
        return createNotificationActionClickPendingIntent(
            context = context,
            notificationActionType = HYPNotificationActionType.WidgetOpenLocationSettings,
            widgetType = widgetType,
            widgetId = widgetId,
            hypActionData = HYPActionWidgetOpenLocationSettings(),
            isDeviceLocation = true,
        )
    }

    /**
     * Extras are built only when hypActionData is non-null, and the intent action is the action
     * type's identifier.
     */
    fun createNotificationActionClickPendingIntent(
        context: Context,
        notificationActionType: HYPNotificationActionType,
        widgetType: WidgetType,
        widgetId: Int,
        hypActionData: AHYPActionData? = null,
        isDeviceLocation: Boolean = false,
    ) = createStartActivityClickPendingIntent(
        context = context,
        activityClass = LandingActivity::class.java,
        action = notificationActionType.identifier,
        widgetType = widgetType,
        widgetId = widgetId,
        extraData = hypActionData?.let { HYPNotificationActionType.createDataBundleForType(notificationActionType, it) },
        isDeviceLocation = isDeviceLocation,
    )

    fun createClickRefreshPendingIntent(
        context: Context,
        widgetType: WidgetType
    ): PendingIntent {
        // The ids are read when the intent is built, so a widget added later is missing from it
        // until the intent is rebuilt.
        val updateIntent = Intent(context, widgetType.providerClass)
        updateIntent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        updateIntent.putExtra(
            AppWidgetManager.EXTRA_APPWIDGET_IDS,
            AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, widgetType.providerClass))
        )
        updateIntent.putExtras(createBundleWithWidgetFlag(widgetType, isDeviceLocation = false))

        // Request code 0 is shared, but the intents differ by provider component, so each widget
        // type still keeps a separate PendingIntent.
        return PendingIntent.getBroadcast(
            context,
            0,
            updateIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun isFromWidget(bundle: Bundle?): Boolean {
        // Only the key's presence is checked, not its value.
        return bundle != null && bundle.containsKey(IS_FROM_WIDGET)
    }

    fun isDeviceLocationWidget(bundle: Bundle?): Boolean {
        // getBoolean returns false when the key is absent.
        return bundle != null && bundle.getBoolean(IS_DEVICE_LOCATION_WIDGET)
    }

    /**
     * Returns null when the bundle or key is missing; otherwise it returns whatever
     * getByWidgetProvider finds for the class name.
     */
    fun getWidgetType(bundle: Bundle?): WidgetType? {
        val providerClassName = bundle?.getString(WIDGET_TYPE_PROVIDER_CLASS_NAME)
        return providerClassName?.let { WidgetType.getByWidgetProvider(it) }
    }

    fun getWidthInCells(widgetDimensions: WidgetDimensions): Int =
        getCellSize(widgetDimensions, true)

    fun getHeightInCells(widgetDimensions: WidgetDimensions): Int =
        getCellSize(widgetDimensions, false)

    /**
     * Portrait size is the lower bound and landscape size the upper bound. For n from 1 to
     * MAX_CELLS, total is getDpToPx(n × 40) minus 30n, and the first n whose total falls within
     * the bounds is returned. For example, with bounds 90..120 and totals 50, 100, 150 for n = 1,
     * 2, 3, the result is 2. If no n fits, the n whose total is nearest to either bound wins, and
     * on a tie the earlier n is kept.
     */
    private fun getCellSize(widgetDimensions: WidgetDimensions, isWidth: Boolean): Int {
        val size = if (isWidth) {
            widgetDimensions.widthPortraitDp
        } else {
            widgetDimensions.heightPortraitDp
        }
        val maxSize = if (isWidth) {
            widgetDimensions.widthLandscapeDp
        } else {
            widgetDimensions.heightLandscapeDp
        }

        var smallestDifferenceNumber = Int.MAX_VALUE
        var smallestDifferenceCellSize = -1

        for (cellSize in 1..MAX_CELLS) {
            val sizeWithReduction = cellSize * CELL_SIZE_DP
            val totalSize =
                sizeWithReduction.getDpToPx().toInt() - (cellSize * CELL_REDUCTION_PX)

            if (size <= totalSize && totalSize <= maxSize) {
                return cellSize
            }

            val differenceFromMin = abs(size - totalSize)
            val differenceFromMax = abs(totalSize - maxSize)
            if (smallestDifferenceNumber > differenceFromMin) {
                smallestDifferenceNumber = differenceFromMin
                smallestDifferenceCellSize = cellSize
            }
            // Checked separately after the min check, so a closer distance to the max can override
            // the same iteration's min.
            if (smallestDifferenceNumber > differenceFromMax) {
                smallestDifferenceNumber = differenceFromMax
                smallestDifferenceCellSize = cellSize
            }
        }
        return smallestDifferenceCellSize
    }

    fun getAllWidgetsIds(context: Context): List<Int> {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val providers = appWidgetManager.installedProviders
        val widgetIds = mutableListOf<Int>()
        // installedProviders covers every app's providers, so only those of this package are kept
        // and their ids concatenated.
        providers.forEach {
            if (it.provider.packageName != context.packageName) {
                return@forEach
            }
            val widgetIdsForCurrentProvider = appWidgetManager.getAppWidgetIds(it.provider)
            widgetIds.addAll(widgetIdsForCurrentProvider.toList())
        }
        return widgetIds
    }

    private fun createBundleWithWidgetFlag(
        widgetType: WidgetType,
        isDeviceLocation: Boolean
    ): Bundle {
        // These three keys are exactly what isFromWidget, getWidgetType and isDeviceLocationWidget
        // read.
        return bundleOf(
            IS_FROM_WIDGET to true,
            WIDGET_TYPE_PROVIDER_CLASS_NAME to widgetType.providerClass.name,
            IS_DEVICE_LOCATION_WIDGET to isDeviceLocation
        )
    }
}

private const val IS_FROM_WIDGET = "isFromWidget"
private const val WIDGET_TYPE_PROVIDER_CLASS_NAME = "widgetTypeProviderClassName"
private const val IS_DEVICE_LOCATION_WIDGET = "isDeviceLocationWidget"

/**
 * Upper bound of the cell search; past 30 cells the nearest candidate within 1..30 is returned.
 */
private const val MAX_CELLS = 30
private const val CELL_SIZE_DP = 40f
private const val CELL_REDUCTION_PX = 30
