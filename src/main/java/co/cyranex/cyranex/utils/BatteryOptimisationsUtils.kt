/*
 * Checks whether the app is exempt from battery optimizations and, if it is not, opens the system
 * settings list where the user can change that. The Boolean result tells the caller whether that
 * screen was opened.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings

object BatteryOptimisationsUtils {

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        return if (pm == null) {
            // With no PowerManager the app is treated as exempt, so no settings screen is opened.
            true
        } else pm.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun goToOptimizationScreenIfNeeded(context: Context): Boolean {
        if (!isIgnoringBatteryOptimizations(context)) {
            val intent = Intent()
            intent.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            context.startActivity(intent)
            return true
        }
        return false
    }
}
