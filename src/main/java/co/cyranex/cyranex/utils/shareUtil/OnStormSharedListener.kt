/*
 * Tracks a StormShared analytics event with status TargetSelected when the user picks a share
 * target for a storm; the storm id travels from createExtraData through the chooser callback
 * intent to onReceive.
 */
package co.cyranex.cyranex.utils.shareUtil

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import co.cyranex.cyranex.services.analytics.Tracked

const val STORM_ID_KEY = "stormId"

class OnStormSharedListener : OnSharedListener() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val chosenComponent = intent?.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        val appName = getAppNameFromComponentName(context, chosenComponent)
        // A missing id becomes an empty string rather than null.
        val stormId = intent?.getStringExtra(STORM_ID_KEY).orEmpty()

        with(Tracked) {
            Tracked.Storms.Events.StormShared()
                .target(appName)
                .shareStatus("TargetSelected")
                .stormId(stormId)
                .track()
        }
    }

    companion object {
        fun createExtraData(stormId: String) = bundleOf(STORM_ID_KEY to stormId)
    }
}
