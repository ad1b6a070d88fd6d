/*
 * Base broadcast receiver for share-target callbacks, with a helper that turns the chosen
 * component's package into its app label.
 */
package co.cyranex.cyranex.utils.shareUtil

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

abstract class OnSharedListener : BroadcastReceiver() {

    fun getAppNameFromComponentName(context: Context?, componentName: ComponentName?): String {
        var appName = ""
        try {
            if (context != null && componentName != null) {
                val packageManager = context.packageManager
                val appInfo = packageManager.getApplicationInfo(componentName.packageName, PackageManager.GET_META_DATA)
                val name = packageManager.getApplicationLabel(appInfo)

                (name as? String)?.let {
                    appName = it
                }
            }
        } catch (e: Exception) {
            // Unknown package: fall back to an empty app name
        }
        return appName
    }
}
