/*
 * Finds installed apps with an activity that matches an intent. When a service action is given, it
 * keeps only those apps that also provide a service for that action.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.text.TextUtils

object PackageManagerUtil {
  /**
   * A null intent or context gives an empty list. An empty service action keeps every matching
   * package unchecked. A package with several matching activities is listed once for each
   * activity.
   */
  fun getAllPackagesForIntentThatSupportServiceAction(activityIntent: Intent?, serviceAction: String, context: Context?): List<String> {
    if (activityIntent == null || context == null) return emptyList()

    val packageManager = context.packageManager
    val packagesInfoSupportIntent = getAllPackagesInfoForIntent(activityIntent, context)
    val packages = mutableListOf<String>()
    for (packageInfo in packagesInfoSupportIntent) {
      if (TextUtils.isEmpty(serviceAction)) {
        packages.add(packageInfo.activityInfo.packageName)
        continue
      }
      // Tying the service intent to one package asks whether that specific app implements the
      // action.
      val mapServiceIntent = Intent().apply {
        action = serviceAction
        setPackage(packageInfo.activityInfo.packageName)
      }

      if (packageManager.resolveService(mapServiceIntent, 0) != null) {
        packages.add(packageInfo.activityInfo.packageName)
      }
    }
    return packages
  }

  fun getAllPackagesInfoForIntent(activityIntent: Intent?, context: Context?): List<ResolveInfo> {
    if (activityIntent == null || context == null) return emptyList()

    return context.packageManager.queryIntentActivities(activityIntent, 0)
  }
}
