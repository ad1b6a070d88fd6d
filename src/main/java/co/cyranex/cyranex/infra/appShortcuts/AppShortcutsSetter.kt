/*
 * Publishes the app's launcher shortcuts and handles pin requests. On API 25 and up,
 * setAppShortcuts starts a coroutine on the app scope that asks each provider in list order for
 * shortcuts. It stops adding once the total limit is reached. Each shortcut becomes a ShortcutInfo
 * that opens LandingActivity with its own extras, and the whole list replaces the dynamic
 * shortcuts. Errors from that work are logged. On API 26 and up, createPinnedShortcut asks the
 * launcher to pin a single shortcut, but only when the device reports pin support, and that answer
 * is computed once.
 */
package co.cyranex.cyranex.infra.appShortcuts

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build

import androidx.annotation.RequiresApi

import co.cyranex.cyranex.infra.landingActivity.ui.LandingActivity
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class AppShortcutsSetter(
    private val appContextProvider: IAppContextProvider,
    private val appScopeProvider: IAppScopeProvider,
    private val appShortcutsProviders: List<IAppShortcutsProvider>
) : IAppShortcutsSetter {
    /**
     * Handle to the most recently launched publishing job, checked by cancelActiveJob.
     */
    private var settingAppShortcutsJob: Job? = null
    /**
     * Computed on first access and reused afterwards, so the ShortcutManager is queried at most
     * once for this.
     */
    private val pinnedShortcutSupported by lazy { calculateIsPinnedShortcutSupported() }

    override fun isPinnedShortcutSupported(): Boolean = pinnedShortcutSupported

    override fun setAppShortcuts() {
        // ShortcutManager exists only from API 25 (N_MR1), so older devices publish nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1)
            return

        setAppShortcutsAsync()
    }

    override fun createPinnedShortcut(context: Context, appShortcut: AppShortcut) {
        // requestPinShortcut needs API 26 (O).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return

        if (isPinnedShortcutSupported()) {
            // Null means the caller is not notified when the user accepts the pin.
            val successCallbackIntent: IntentSender? = null
            getShortcutManager()?.requestPinShortcut(buildShortcutInfo(context, appShortcut), successCallbackIntent)
        }
    }

    private fun setAppShortcutsAsync() {
        // The exception handler only logs the error text, so a failing provider or ShortcutManager
        // call ends in a log entry.
        val eventHandler = ConcurrentEventHandler(
            exceptionHandler = { _, err ->
                LoggerFactory.get.error(
                    "AppShortcutsSetter",
                    "An exception has occurred while setting app shortcuts - $err"
                )
            }
        )

        // Runs on Dispatchers.Default instead of the calling thread, and the job is kept so a
        // later run can cancel it.
        settingAppShortcutsJob = appScopeProvider.appScope.launchAndForget(
            Dispatchers.Default + eventHandler
        ) { setAppShortcutsSynchronously() }
    }

    private fun setAppShortcutsSynchronously() {
        cancelActiveJob()

        // If the system service is unavailable, nothing is built or published.
        getShortcutManager()?.let { shortcutManager ->
            val shortcutInfos = mutableListOf<ShortcutInfo>()

            for (appShortcutsProvider in appShortcutsProviders) {
                // Remaining slots are recomputed before each provider, so earlier providers take
                // priority: with a limit of 5 and a first provider yielding 3, the second can add
                // at most 2.
                val availableNumberOfAppShortcuts =
                    calculateAvailableNumberOfAppShortcuts(shortcutInfos)

                if (availableNumberOfAppShortcuts <= 0)
                    // Once the list is full, later providers are not read at all.
                    break

                appShortcutsProvider.appShortcuts
                    .take(availableNumberOfAppShortcuts)
                    .forEach {
                        shortcutInfos.add(buildShortcutInfo(appContextProvider.appContext, it))
                    }
            }

            // Assigning dynamicShortcuts replaces all existing dynamic shortcuts, so an empty
            // result leaves the previously published ones in place.
            if (shortcutInfos.isNotEmpty()) {
                shortcutManager.dynamicShortcuts = shortcutInfos
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun buildShortcutInfo(appContext: Context, appShortcut: AppShortcut): ShortcutInfo {
        // The id identifies the shortcut to the system, so publishing the same id again replaces
        // it.
        return ShortcutInfo.Builder(appContext, appShortcut.id)
            .setShortLabel(appShortcut.shortLabel)
            .setLongLabel(appShortcut.longLabel)
            .setIcon(appShortcut.icon)
            .setIntent(getLauncherIntent(appContext).putExtras(appShortcut.extraBundle))
            .build()
    }

    private fun getLauncherIntent(packageContext: Context): Intent {
        // makeMainActivity builds a MAIN/LAUNCHER intent for the component, and setFlags then sets
        // the flag value outright.
        return Intent
            .makeMainActivity(ComponentName(packageContext, LandingActivity::class.java))
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    // At most 5 dynamic shortcuts are published in total
    private fun calculateAvailableNumberOfAppShortcuts(shortcutInfos: List<ShortcutInfo>): Int {
        return MAX_APP_SHORTCUTS - shortcutInfos.size
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun getShortcutManager(): ShortcutManager? {
        return appContextProvider.appContext.getSystemService(ShortcutManager::class.java)
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    private fun calculateIsPinnedShortcutSupported(): Boolean {
        // isRequestPinShortcutSupported exists only from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return false

        // A missing ShortcutManager counts as no pin support.
        return getShortcutManager()?.isRequestPinShortcutSupported ?: false
    }

    private fun cancelActiveJob() {
        // Only an active job is cancelled; a finished or absent one is left alone.
        if (settingAppShortcutsJob?.isActive == true) {
            settingAppShortcutsJob?.cancel()
        }
    }
}
