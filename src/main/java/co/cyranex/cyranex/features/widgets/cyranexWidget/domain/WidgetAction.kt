package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

/**
 * Lifecycle and update events that a widget job reads from an intent.
 */
enum class WidgetAction {
    Enabled,
    Restored,
    Update,
    OptionsChanged,
    Deleted,
    Disabled,
    Error,
}
