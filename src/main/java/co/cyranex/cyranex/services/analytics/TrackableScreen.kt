/*
 * Trackable whose track sends the screen name and its parameters through reportScreen rather than
 * report.
 */
package co.cyranex.cyranex.services.analytics

open class TrackableScreen(val screenName: String): Trackable(screenName) {
    override fun track() {
        key ?: return
        AnalyticsReporting.reportScreen(key, params)
    }
}
