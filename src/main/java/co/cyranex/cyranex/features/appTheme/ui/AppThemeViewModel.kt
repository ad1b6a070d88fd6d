/*
 * Applies a user-chosen app theme and persists it. The work runs on the app scope from
 * IAppScopeProvider, on the main dispatcher. launchSetAppTheme reads the current theme and stops
 * if it already matches. Otherwise it reports the old and new themes to analytics, applies the new
 * theme through the use case, clears the cached toolbars and then saves the choice.
 */
package co.cyranex.cyranex.features.appTheme.ui

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.infra.mainNavigation.ui.MainNavigationFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeUseCase
import co.cyranex.cyranex.utils.extensions.analyticsName
import co.cyranex.core.concurrent.launchAndForget
import kotlinx.coroutines.Dispatchers

class AppThemeViewModel(
    private val appThemeUseCase: IAppThemeUseCase,
    private val appScopeProvider: IAppScopeProvider
) : ViewModel() {
    suspend fun getAppTheme() = appThemeUseCase.getAppTheme()

    fun launchSetAppTheme(appTheme: AppTheme, resources: Resources) {
        // Runs on the provider's app scope rather than returning a job, so callers cannot wait on
        // or observe the result.
        appScopeProvider.appScope.launchAndForget(Dispatchers.Main) {
            val currentAppTheme = getAppTheme()
            // An early return skips analytics, toolbar clearing and saving when the chosen theme
            // is already active.
            if (currentAppTheme == appTheme) return@launchAndForget

            setAppTheme(appTheme, resources)
            // Runs only after the use case has applied the new theme, and before the choice is
            // saved.
            MainNavigationFragment.clearCachedToolbars()
            saveAppTheme(appTheme)
        }
    }

    private suspend fun setAppTheme(newAppTheme: AppTheme, resources: Resources) {
        // Reads the theme again before the use case changes it, so the analytics event gets the
        // previous value.
        val oldAppTheme = getAppTheme()

        reportAppTheme(oldAppTheme, newAppTheme)

        appThemeUseCase.setAppTheme(newAppTheme, resources)
    }

    private fun reportAppTheme(oldAppTheme: AppTheme, newAppTheme: AppTheme) {
        // changedFromAppTheme / changedToAppTheme are extensions declared inside Tracked
        with(Tracked) {
            Tracked
                .Settings
                .Events
                .ThemeSelected()
                .changedFromAppTheme(oldAppTheme.analyticsName)
                .changedToAppTheme(newAppTheme.analyticsName)
                .track()
        }
    }

    private fun saveAppTheme(appTheme: AppTheme) = appThemeUseCase.saveAppTheme(appTheme)
}
