/*
 * Base analytics event with a key and its own parameters; the secondary constructor joins entity
 * and action, so "Home" and "Show" give "Home_Show".
 */
package co.cyranex.cyranex.services.analytics

open class AnalyticsReport(
    val key: String,
    val additionalParameters: Map<AnalyticsParameter, Any>  = hashMapOf()
) {
    constructor(
        entity: String,
        action: String,
        additionalParameters: Map<AnalyticsParameter, Any> = hashMapOf()) :
            this(entity + "_" + action, additionalParameters)
}
