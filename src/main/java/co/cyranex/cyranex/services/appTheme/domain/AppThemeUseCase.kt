/*
 * Passes theme reads and writes to the repository, and applies a theme app-wide through
 * AppCompatDelegate, then records the current configuration's night bits.
 */
package co.cyranex.cyranex.services.appTheme.domain

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate

class AppThemeUseCase(private val appThemeRepository: IAppThemeRepository) : IAppThemeUseCase {
    override var lastUiMode: Int? = null

    override suspend fun getAppTheme(): AppTheme {
        return appThemeRepository.getAppTheme()
    }

    override fun saveAppTheme(appTheme: AppTheme) {
        appThemeRepository.saveAppTheme(appTheme)
    }

    override fun setAppTheme(appTheme: AppTheme, resources: Resources) {
        AppCompatDelegate.setDefaultNightMode(appTheme.nightModeConst)
        // OR-ing the two flags forms the night mask, so only UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO
        // survives and the other uiMode bits are dropped.
        lastUiMode = resources.configuration.uiMode and (Configuration.UI_MODE_NIGHT_YES or Configuration.UI_MODE_NIGHT_NO)
    }
}
