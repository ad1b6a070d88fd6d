@file:JvmName("WidgetActionKt")

package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

/**
 * Check if the widget action is a lifecycle event
 */
fun WidgetAction.isLifeCycleAction(): Boolean =
    this == WidgetAction.Enabled
            || this == WidgetAction.Disabled
            || this == WidgetAction.Restored
