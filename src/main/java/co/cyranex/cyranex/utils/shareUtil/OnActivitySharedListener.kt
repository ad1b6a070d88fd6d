/*
 * Receives the broadcast the system chooser sends once the user picks a share target, resolves
 * that target's app label through the base class helper and records it as a SharedWithApp
 * analytics event.
 */
package co.cyranex.cyranex.utils.shareUtil

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import co.cyranex.cyranex.services.analytics.Tracked

class OnActivitySharedListener : OnSharedListener() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val chosenComponent = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        val appName = getAppNameFromComponentName(context, chosenComponent)

        with(Tracked) {
            Tracked.Activities.Events.SharedWithApp()
                .appName(appName)
                .track()
        }
    }
}
