/*
 * Contract for one analytics backend: set up with a Context, set user identity and properties,
 * report events with extra parameters, and tear down.
 */
package co.cyranex.cyranex.services.analytics

import android.content.Context

interface IAnalyticsReporter {

    fun init(context: Context)

    fun identify(id: String)

    fun alias(id: String)

    fun setUserProperty(key: String, value: Any?)

    fun report(analyticsReport: AnalyticsReport, additionalParameters: Map<AnalyticsParameter, Any>)

    fun finalize()

}
