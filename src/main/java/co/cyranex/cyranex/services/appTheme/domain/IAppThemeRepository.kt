/*
 * Storage contract for the chosen theme; reading suspends, saving does not.
 */
package co.cyranex.cyranex.services.appTheme.domain

interface IAppThemeRepository {
    suspend fun getAppTheme(): AppTheme
    fun saveAppTheme(appTheme: AppTheme)
}
