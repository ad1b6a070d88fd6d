/*
 * Works like Trackable, but track wraps the key and parameters in a BreadcrumbAnalyticsReport
 * instead.
 */
package co.cyranex.cyranex.services.analytics

open class TrackableBreadcrumbs(key: String): Trackable(key) {
    override fun track() {
        key ?: return
        AnalyticsReporting.report(BreadcrumbAnalyticsReport(key, params))
    }
}
