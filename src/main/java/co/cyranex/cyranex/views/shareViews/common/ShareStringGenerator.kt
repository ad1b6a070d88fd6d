/*
 * Builds share text from one of two string resources, chosen by the activity id and filled with
 * the activity name and the store link from remote config.
 */
package co.cyranex.cyranex.views.shareViews.common

import android.content.Context
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager

object ShareStringGenerator {
    private const val ACTIVITY_ID_POLLEN = "pollen"

    fun getShareStringByCategory(context: Context, activityId: String, activityName: String): String {
        // A case-sensitive substring test: "tree_pollen" picks the pollen text, but "Pollen" picks
        // the other one.
        return context.getString(
            if (activityId.contains(ACTIVITY_ID_POLLEN)) R.string.share_activitypollen else R.string.share_activityother,
            activityName,
            RemoteConfigManager.config.storeOneLink
        )
    }
}
