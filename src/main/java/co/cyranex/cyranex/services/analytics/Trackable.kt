/*
 * Base for building and sending one analytics event: adding collects parameters, and track sends
 * them under the key as an AnalyticsReport.
 */
package co.cyranex.cyranex.services.analytics

open class Trackable(protected val key: String? = null) {
    protected var params: MutableMap<AnalyticsParameter, Any> = mutableMapOf()

    /**
     * Joins entity and action with an underscore, e.g. Place and Saved give Place_Saved.
     */
    constructor(entity: String, action: String) : this("${entity}_$action")

    open fun track() {
        key ?: return
        AnalyticsReporting.report(AnalyticsReport(key, params))
    }

    fun adding(key: String, value: Any?) {
        // Null values are dropped; arrays become comma-joined strings, e.g. [a, b] gives a,b.
        value?.let {
            val value =
                when (it) {
                    is Array<*> -> it.joinToString(",")
                    else -> it
                }

            params[AnalyticsParameter(key)] = value
        }
    }
}
