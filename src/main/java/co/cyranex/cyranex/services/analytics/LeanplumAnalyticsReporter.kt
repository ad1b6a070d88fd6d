/*
 * Sends analytics to Leanplum: identify sets the user id, setUserProperty sets a one-entry
 * attribute map, and report tracks an event under the report's key with merged parameters; init,
 * alias and finalize do nothing.
 */
package co.cyranex.cyranex.services.analytics

import android.content.Context
import com.leanplum.Leanplum

class LeanplumAnalyticsReporter : IAnalyticsReporter {
    override fun init(context: Context) {
    }

    override fun identify(id: String) {
        Leanplum.setUserId(id)
    }

    override fun alias(id: String) {
    }

    override fun setUserProperty(key: String, value: Any?) {
        Leanplum.setUserAttributes(mapOf(key to value))
    }

    override fun report(analyticsReport: AnalyticsReport, additionalParameters: Map<AnalyticsParameter, Any>) {
        Leanplum.track(analyticsReport.key, buildParametersMap(analyticsReport, additionalParameters))
    }

    private fun buildParametersMap(
        analyticsReport: AnalyticsReport,
        additionalParameters: Map<AnalyticsParameter, Any>
    ): Map<String, Any> {

        // Report-level parameters go in first, so a caller-supplied value for an equal
        // AnalyticsParameter key replaces them.
        val mergedParameters = HashMap<AnalyticsParameter, Any>().apply {
            putAll(analyticsReport.additionalParameters)
            putAll(additionalParameters)
        }

        // Each key is turned into its name, since Leanplum takes string keys.
        return mergedParameters.map { it.key.name to it.value }.toMap()
    }

    override fun finalize() {
    }

}
