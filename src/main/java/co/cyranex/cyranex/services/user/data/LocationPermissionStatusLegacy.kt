/*
 * Pairs each location permission level with an integer and an analytics string.
 */
package co.cyranex.cyranex.services.user.data

enum class LocationPermissionStatusLegacy(val intValue: Int, val analyticValue: String) {
    Denied(0, ""),
    InForeground(1, "whenInUse"),
    Always(2, "always");
}
