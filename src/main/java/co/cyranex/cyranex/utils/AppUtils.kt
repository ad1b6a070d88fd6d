package co.cyranex.cyranex.utils

import android.content.Context
import android.content.Intent

object AppUtils {

    /**
     * Starts the app's launcher screen in a new task and clears every screen the app has open,
     * so the app comes up again from its start with the settings just saved.
     */
    fun restartApp(context: Context) {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        val component = launchIntent.component ?: return
        context.startActivity(Intent.makeRestartActivityTask(component))
    }
}
