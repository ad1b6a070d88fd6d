/*
 * Shared report constants; reuse applicationBackground itself, because AnalyticsReporting
 * recognises it only by identity.
 */
package co.cyranex.cyranex.services.analytics

object AnalyticsReports {
    val applicationBackground: BreadcrumbAnalyticsReport = BreadcrumbAnalyticsReport("Application", "Background")

    const val ACTION_CLICKED = "Clicked"

    val parameterScrollType: AnalyticsParameter = AnalyticsParameter("ScrollType")
}
