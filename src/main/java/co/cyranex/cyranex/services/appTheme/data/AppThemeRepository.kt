/*
 * Keeps the app theme in memory and persists it under the "appTheme" key. A read checks the cache
 * first, then storage, and then falls back to a default chosen by OS version, which is saved so
 * later reads find it.
 */
package co.cyranex.cyranex.services.appTheme.data

import android.os.Build

import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.services.appTheme.domain.IAppThemeRepository
import co.cyranex.cyranex.services.persistence.ICyranexDataPersistor
import co.cyranex.core.concurrent.launchAndForget

class AppThemeRepository(
        private val dataPersistor: ICyranexDataPersistor,
        private val appScopeProvider: IAppScopeProvider
) : IAppThemeRepository {
    private var cachedAppTheme: AppTheme? = null

    override suspend fun getAppTheme(): AppTheme = cachedAppTheme ?: getInitialAppTheme()

    override fun saveAppTheme(appTheme: AppTheme) {
        cachedAppTheme = appTheme
        // The write is launched in the app scope without waiting, so the cache changes at once
        // even before the save finishes.
        appScopeProvider.appScope.launchAndForget {
            dataPersistor.defaultPersistor.save(appTheme, "appTheme")
        }
    }

    private suspend fun getInitialAppTheme() = getSavedAppTheme()?.also {
        cachedAppTheme = it
    } ?: getDefaultAppTheme().also {
        saveAppTheme(it)
    }

    /**
     * Android 9 (P) and older get SetByBatterySaver, and newer versions get UseSystemDefault.
     */
    private fun getDefaultAppTheme() = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        AppTheme.SetByBatterySaver
    } else {
        AppTheme.UseSystemDefault
    }

    private suspend fun getSavedAppTheme(): AppTheme? =
            dataPersistor.defaultPersistor.get(AppTheme::class, "appTheme")
}
