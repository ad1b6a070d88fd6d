/*
 * Records an analytics event that names the app the user picked to share in-app content, read from
 * the chosen-component extra of the received intent.
 */
package co.cyranex.cyranex.utils.shareUtil

import android.content.ComponentName
import android.content.Context
import android.content.Intent

import co.cyranex.cyranex.services.analytics.Tracked

class OnInAppContentSharedListener : OnSharedListener() {
    override fun onReceive(context: Context, intent: Intent?) {
        with(Tracked) {
            // A null intent or a missing extra still tracks the event, and
            // getAppNameFromComponentName then gets null.
            Tracked.IAC.Events.SharedWithApp()
                .appName(getAppNameFromComponentName(context, intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)))
                .track()
        }
    }
}
