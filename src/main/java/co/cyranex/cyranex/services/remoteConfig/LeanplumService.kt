/*
 * Wraps the Leanplum SDK for remote config variables and push notifications. init must run with
 * the Application before values are read: it sets the context, parses variables, hooks lifecycle
 * callbacks, installs a push icon customizer and then starts the SDK. The getters define variables
 * with null defaults and read their current values, and getAllVars lets callers await the start
 * response.
 */
package co.cyranex.cyranex.services.remoteConfig

import android.app.Application
import android.app.Notification
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.leanplum.Leanplum
import com.leanplum.LeanplumActivityHelper
import com.leanplum.LeanplumPushNotificationCustomizer
import com.leanplum.LeanplumPushService
import com.leanplum.Var
import com.leanplum.annotations.Parser
import com.leanplum.callbacks.StartCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

object LeanplumService {
    /**
     * The user id is read once on first access and cached, so later changes in Leanplum are not
     * seen.
     */
    val userId: String? by lazy { Leanplum.getUserId() }

    fun init(application: Application) {
        Leanplum.setApplicationContext(application)
        Parser.parseVariables(application)
        LeanplumActivityHelper.enableLifecycleCallbacks(application)
        LeanplumPushService.setCustomizer(createSmallIconCustomizer(application))
        Leanplum.start(application)
    }

    fun getStringForKey(key: String): String? {
        // With a null default, this returns null until the server supplies a value.
        return Var.define(key, null as String?).value()
    }

    fun getLongForKey(key: String): Long? {
        // The value is stored as a string and parsed, so "42" gives 42L and a non-numeric string
        // throws NumberFormatException.
        return Var.define(key, null as String?).value()?.let { java.lang.Long.parseLong(it) }
    }

    fun getBooleanForKey(key: String): Boolean? {
        return Var.define(key, null as Boolean?).value()
    }

    fun getDoubleForKey(key: String): Double? {
        return Var.define(key, null as Double?).value()
    }

    fun getAllVars(): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()
        // Each call registers a new handler, and the deferred completes with the start response's
        // success flag.
        Leanplum.addStartResponseHandler(object : StartCallback() {
            override fun onResponse(success: Boolean) {
                deferred.complete(success)
            }
        })
        return deferred
    }

    private fun createSmallIconCustomizer(application: Application): LeanplumPushNotificationCustomizer {
        return object : LeanplumPushNotificationCustomizer {
            override fun customize(builder: NotificationCompat.Builder, notificationPayload: Bundle) {
                // Both builder variants set the app's own icon resource as the small icon.
                builder.setSmallIcon(application.applicationInfo.icon)
            }

            override fun customize(
                builder: Notification.Builder,
                notificationPayload: Bundle,
                notificationStyle: Notification.Style?
            ) {
                builder.setSmallIcon(application.applicationInfo.icon)
            }
        }
    }
}
