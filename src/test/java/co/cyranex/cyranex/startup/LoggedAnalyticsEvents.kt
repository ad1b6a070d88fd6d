package co.cyranex.cyranex.startup

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Keeps each event that the app hands to Firebase Analytics, name and parameters, then hands it on
 * to the SDK, which drops it while collection is off (as the manifest says).
 */
@Implements(FirebaseAnalytics::class)
class LoggedAnalyticsEvents {
    @RealObject
    private lateinit var analytics: FirebaseAnalytics

    @Implementation
    protected fun logEvent(name: String, parameters: Bundle?) {
        events += name to parameters
        reflector(Sdk::class.java, analytics).logEvent(name, parameters)
    }

    @ForType(FirebaseAnalytics::class)
    interface Sdk {
        @Direct
        fun logEvent(name: String, parameters: Bundle?)
    }

    companion object {
        val events: MutableList<Pair<String, Bundle?>> = java.util.Collections.synchronizedList(mutableListOf())
    }
}
