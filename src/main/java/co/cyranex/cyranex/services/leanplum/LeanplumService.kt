/*
 * Wraps the Leanplum SDK for the app. init connects the SDK to the Application, parses annotated
 * variables, turns on lifecycle tracking and installs a push customizer, and only then starts the
 * SDK. The typed getters define a variable with a null default, so a key with no Leanplum value
 * returns null and RemoteVarsManager can fall back to another source. getAllVars turns the start
 * response into a Deferred that RemoteVarsManager awaits.
 */
package co.cyranex.cyranex.services.leanplum

import android.app.Application
import android.app.Notification
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.remoteConfig.RemoteVarsManager
import com.leanplum.Leanplum
import com.leanplum.LeanplumActivityHelper
import com.leanplum.LeanplumPushNotificationCustomizer
import com.leanplum.LeanplumPushService
import com.leanplum.Var
import com.leanplum.annotations.Parser
import com.leanplum.callbacks.StartCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

private const val DEFAULT_STRING_VALUE = ""

object LeanplumService {
    /**
     * Calling init is the first access to this object, so the object initializer runs first and
     * testVarVar is defined before Leanplum.start is reached.
     */
    fun init(application: Application) {
        Leanplum.setApplicationContext(application)
        Parser.parseVariables(application)
        LeanplumActivityHelper.enableLifecycleCallbacks(application)

        LeanplumPushService.setCustomizer(createSmalIconCustomizer(application))

        Leanplum.start(application)
    }

    /**
     * Var.define runs again on every call; the null default is what lets callers tell an unset
     * value from a real one.
     */
    fun getStringForKey(key: String) = Var.define(key, null as String?).value()

    fun getLongForKey(key: String) = Var.define(key, null as Long?).value()

    fun getBooleanForKey(key: String) = Var.define(key, null as Boolean?).value()

    /**
     * Each call adds a new handler. The Deferred completes with the start's success flag and never
     * with an exception, so a failed start resolves to false.
     */
    fun getAllVars(): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()

        Leanplum.addStartResponseHandler(object : StartCallback() {
            override fun onResponse(success: Boolean) {
                deferred.complete(success)
            }
        })

        return deferred
    }

    private val testVarVar = Var.define("TestVar", getDefaultValueForString("TestVar"))
    val testVar
        get() = testVarVar.value()

    private fun createSmalIconCustomizer(application: Application): LeanplumPushNotificationCustomizer =
        object : LeanplumPushNotificationCustomizer {
            override fun customize(
                notificationBuilder: NotificationCompat.Builder?,
                notificationPayload: Bundle?
            ) {
                // A null builder is left as it is; otherwise the notification gets the app icon as
                // its small icon and colorTextAccent as its colour.
                notificationBuilder?.apply {
                    setSmallIcon(R.drawable.ic_cyranex_icon_png)
                    setColor(ContextCompat.getColor(application, R.color.colorTextAccent))
                }
            }

            override fun customize(
                notificationBuilder: Notification.Builder?,
                notificationPayload: Bundle?,
                notificationStyle: Notification.Style?
            ) {

            }
        }

    /**
     * The id is read once, on first access, and the same value is returned after that.
     */
    val userId by lazy { Leanplum.getUserId() }

    /**
     * Non-string defaults are converted with toString, e.g. an Int 180 becomes "180". A key that
     * is not in the map yields DEFAULT_STRING_VALUE.
     */
    private fun getDefaultValueForString(key: String) =
        (RemoteVarsManager.defaultValues[key] ?: DEFAULT_STRING_VALUE).toString()
}
