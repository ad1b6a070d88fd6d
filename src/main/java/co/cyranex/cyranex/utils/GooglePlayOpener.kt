/*
 * Sends the user to this app's store page, trying the store's market: URI first and the web
 * address after it.
 */
package co.cyranex.cyranex.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

private const val PLAY_STORE_APP_URI = "market://details?id="
private const val PLAY_STORE_WEB_URL = "https://play.google.com/store/apps/details?id="

object GooglePlayOpener {

    /**
     * Opens the app's page in the Play Store app, or in the browser when no store app is there.
     */
    fun openAppInPlayStore(context: Context) {
        val packageName = context.packageName
        try {
            context.startActivity(createViewIntent(context, PLAY_STORE_APP_URI + packageName))
        } catch (exception: ActivityNotFoundException) {
            // Reached when no installed app handles market: links.
            context.startActivity(createViewIntent(context, PLAY_STORE_WEB_URL + packageName))
        }
    }

    private fun createViewIntent(context: Context, uri: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            // A context that is not an Activity, such as the application, has no task to start
            // into, so it needs the new-task flag.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
}
