/*
 * Names the screens a follow click can start from.
 */
package co.cyranex.cyranex.services.weatherX.domain

enum class FollowClickSource {
    Card,
    ProfilePage,
    ReportPage,
    WeatherNewsPage;

    /**
     * Each label is written out, so renaming a constant leaves the analytics label unchanged.
     */
    val analyticsString: String
        get() = when (this) {
            Card -> "Card"
            ProfilePage -> "ProfilePage"
            ReportPage -> "ReportPage"
            WeatherNewsPage -> "WeatherNewsPage"
        }
}
