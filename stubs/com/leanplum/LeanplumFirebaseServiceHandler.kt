// Stand-in for com.leanplum.LeanplumFirebaseServiceHandler, the one class of the Leanplum FCM
// integration that the served leanplum 5.4.0 lacks: it hands push tokens and Leanplum messages on
// to the served Leanplum push service.
package com.leanplum

import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage

class LeanplumFirebaseServiceHandler {

    fun onCreate(context: Context) {
        Leanplum.setApplicationContext(context)
    }

    fun onNewToken(token: String, context: Context) {
        LeanplumPushService.setCloudMessagingProvider(LeanplumFcmProvider())
        val provider = LeanplumPushService.getCloudMessagingProvider()
        provider.storePreferences(context, token)
        provider.onRegistrationIdReceived(context, token)
    }

    /**
     * Only messages that Leanplum sent (those with an "lp_message") are shown.
     */
    fun onMessageReceived(remoteMessage: RemoteMessage, context: Context) {
        val data = remoteMessage.data
        if (data.containsKey("lp_message")) {
            LeanplumPushService.handleNotification(context, Bundle().apply { data.forEach { (key, value) -> putString(key, value) } })
        }
    }
}
