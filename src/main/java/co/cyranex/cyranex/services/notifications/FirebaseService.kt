/*
 * Receives Firebase Cloud Messaging callbacks and forwards each to a Leanplum handler, which is
 * set up in onCreate before any message or token callback can arrive; a refreshed token is also
 * sent to AppsFlyer for uninstall tracking.
 */
package co.cyranex.cyranex.services.notifications

import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.leanplum.LeanplumFirebaseServiceHandler

class FirebaseService : FirebaseMessagingService() {

    private val leanplumFirebaseServiceHandler: LeanplumFirebaseServiceHandler = LeanplumFirebaseServiceHandler()

    override fun onCreate() {
        super.onCreate()
        leanplumFirebaseServiceHandler.onCreate(applicationContext)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // super is not called here, so incoming messages are handled only by the Leanplum handler.
        leanplumFirebaseServiceHandler.onMessageReceived(remoteMessage, applicationContext)
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, newToken)
        leanplumFirebaseServiceHandler.onNewToken(newToken, applicationContext)
    }
}
