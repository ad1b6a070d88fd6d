package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.user.data.LocationPermissionStatus

/**
 * Picks how a widget resolves its location from the permission status, whether it runs
 * in a foreground context and whether a cached device location exists.
 *
 * - Always → Live
 * - InForeground + foreground context → Live
 * - cached device location → Static
 * - otherwise → Unavailable
 */
object WidgetLocationModeResolver {
    fun resolve(
        permissionStatus: LocationPermissionStatus,
        isForegroundContext: Boolean,
        hasCachedDeviceLocation: Boolean,
    ): WidgetLocationMode = when {
        // Branch order matters. Always gives Live regardless of context or cache, and the cache is
        // consulted only when Live does not apply.
        permissionStatus == LocationPermissionStatus.Always ->
            WidgetLocationMode.Live
        permissionStatus == LocationPermissionStatus.InForeground && isForegroundContext ->
            WidgetLocationMode.Live
        // InForeground outside a foreground context and every other status end up here.
        hasCachedDeviceLocation ->
            WidgetLocationMode.Static
        else ->
            WidgetLocationMode.Unavailable
    }
}
