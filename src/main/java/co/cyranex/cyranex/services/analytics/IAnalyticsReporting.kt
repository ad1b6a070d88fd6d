/*
 * Offers the same calls as IAnalyticsReporter plus reportScreen; both report methods default
 * additionalParameters to an empty HashMap, so callers may leave them out.
 */
package co.cyranex.cyranex.services.analytics

import android.content.Context

interface IAnalyticsReporting {

    fun init(context: Context)

    fun identify(id: String)

    fun alias(id: String)

    fun setUserProperty(key: String, value: Any?)

    fun report(analyticsReport: AnalyticsReport, additionalParameters: Map<AnalyticsParameter, Any> = HashMap())

    fun reportScreen(screenName: String, additionalParameters: Map<AnalyticsParameter, Any> = HashMap())

    fun finalize()

}
