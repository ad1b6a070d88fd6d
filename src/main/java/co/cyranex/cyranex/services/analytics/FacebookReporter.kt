/*
 * Logs a bare event name through the Facebook SDK, and does nothing when the context is null.
 */
package co.cyranex.cyranex.services.analytics

import android.content.Context
import com.facebook.appevents.AppEventsLogger

object FacebookReporter {
    fun report(eventName: String, activityContext: Context?) {
        activityContext?.let { AppEventsLogger.newLogger(it).logEvent(eventName) }
    }
}
