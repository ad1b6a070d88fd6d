package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

/**
 * Determines how the widget update was triggered
 */
enum class WidgetUpdateTrigger {
    /**
     * Auto means no user action started the update.
     */
    Auto,
    User
}
