/*
 * Maps each trigger value to its analytics label.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

val WidgetUpdateTrigger.analyticsName: String
    get() =
        when (this) {
            WidgetUpdateTrigger.Auto -> "Auto"
            WidgetUpdateTrigger.User -> "User"
        }
