/*
 * Marks a report as a breadcrumb, which AnalyticsReporting queues and whose key it attaches to
 * later reports; the secondary constructor builds the key as entity_action.
 */
package co.cyranex.cyranex.services.analytics

class BreadcrumbAnalyticsReport(
    key: String,
    additionalParameters: Map<AnalyticsParameter, Any> = hashMapOf()
) :
    AnalyticsReport(key, additionalParameters) {
    constructor(
        entity: String,
        action: String,
        additionalParameters: Map<AnalyticsParameter, Any> = hashMapOf()
    ) :
            this(entity + "_" + action, additionalParameters)
}
