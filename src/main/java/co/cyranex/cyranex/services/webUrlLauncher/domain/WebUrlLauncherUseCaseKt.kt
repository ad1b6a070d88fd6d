/*
 * Holds an internal log tag and the Custom Tabs service action string for the URL launcher.
 */
package co.cyranex.cyranex.services.webUrlLauncher.domain

internal const val TAG = "WebUrlLauncherUseCase"
internal const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
