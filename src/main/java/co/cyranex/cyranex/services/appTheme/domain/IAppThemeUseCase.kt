/*
 * Theme operations for callers, with a mutable lastUiMode that AppThemeUseCase sets whenever it
 * applies a theme.
 */
package co.cyranex.cyranex.services.appTheme.domain

import android.content.res.Resources

interface IAppThemeUseCase {
    var lastUiMode: Int?

    suspend fun getAppTheme(): AppTheme
    fun saveAppTheme(appTheme: AppTheme)

    fun setAppTheme(appTheme: AppTheme, resources: Resources)
}
