/*
 * Private constants for a widget foreground service: intent extra keys for action, widget type,
 * new and old ids and trigger, a notification id, and a 180000 ms threshold.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

private const val TAG = "CyranexWidgetForegroundService"

private const val WIDGET_FOREGROUND_SERVICE_NOTIFICATION_ID = 272675930
private const val WIDGET_ACTION = "WidgetAction"
private const val WIDGET_TYPE = "WidgetType"
private const val WIDGET_IDS = "WidgetIds"
private const val OLD_WIDGET_IDS = "OldWidgetIds"
private const val UPDATE_TRIGGER = "UpdateTrigger"
private const val GHOST_OPERATION_THRESHOLD_MILLISECONDS = 3L * 60L * 1_000L
