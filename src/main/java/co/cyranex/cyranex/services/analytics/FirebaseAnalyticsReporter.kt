/*
 * Sends analytics events, user ids and user properties to Firebase Analytics through an instance
 * created in init, and every call before init is skipped by the null-safe calls. report logs its
 * event inside the whenDone block on the user authenticator's result. Before logging, report
 * merges the report's own parameters with the caller's into a Bundle keyed by parameter names.
 */
package co.cyranex.cyranex.services.analytics

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf

import co.cyranex.cyranex.services.authentication.IUserAuthenticator
import co.cyranex.cyranex.utils.extensions.whenDone
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.verbose

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsReporter(
        private val userAuthenticator: IUserAuthenticator
) : IAnalyticsReporter {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    override fun init(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    }

    override fun identify(id: String) {
        firebaseAnalytics?.setUserId(id)
    }

    override fun alias(id: String) {
        //not yet implemented
    }

    override fun report(analyticsReport: AnalyticsReport, additionalParameters: Map<AnalyticsParameter, Any>) =
            userAuthenticator.authenticate().whenDone {
                firebaseAnalytics?.logEvent(analyticsReport.key, buildParametersBundle(analyticsReport, additionalParameters))
                LoggerFactory.get.verbose("FirebaseAnalyticsReporter", "Reported ${analyticsReport.key}")
            }


    override fun setUserProperty(key: String, value: Any?) {
        // Spaces become underscores, so "dark mode" is stored as "dark_mode", and a null value is
        // passed on as null.
        firebaseAnalytics?.setUserProperty(key, value?.toString()?.replace(" ","_"))
    }

    private fun buildParametersBundle(analyticsReport: AnalyticsReport, parameters: Map<AnalyticsParameter, Any?>): Bundle {
        // Caller parameters are put second, so on a duplicate key they override the report's own
        // values.
        val mergedParameters = hashMapOf<AnalyticsParameter, Any?>().apply {
            putAll(analyticsReport.additionalParameters)
            putAll(parameters)
        }
        return bundleOf(*mergedParameters.map { Pair(it.key.name, it.value) }.toTypedArray())
    }

    override fun finalize() {}

}
