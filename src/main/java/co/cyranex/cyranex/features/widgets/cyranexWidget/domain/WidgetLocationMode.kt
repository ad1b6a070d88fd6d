package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

/**
 * How a widget resolves its location.
 *
 * - Live: the current device location
 * - Static: a cached device location
 * - Unavailable: no usable location
 */
enum class WidgetLocationMode {
    /**
     * Unavailable is chosen only when no cached device location exists.
     */
    Live, Static, Unavailable
}
