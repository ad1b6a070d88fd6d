/*
 * Location search sources, each carrying the name reported to analytics.
 */
package co.cyranex.cyranex.services.locations.domain

enum class AnalyticsSearchLocationType(val analyticsName: String) {
    Current("Current"),
    Saved("Saved"),
    Search("Search");
}
