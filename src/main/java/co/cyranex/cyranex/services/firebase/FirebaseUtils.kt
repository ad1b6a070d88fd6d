/*
 * Asynchronously fetches the Firebase messaging token and passes it to the listener only when the
 * fetch succeeds.
 */
package co.cyranex.cyranex.services.firebase

import com.google.firebase.messaging.FirebaseMessaging

fun getFcmToken(listener : (t: String) -> Unit) {
    FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
        listener(token!!)
    }
}
