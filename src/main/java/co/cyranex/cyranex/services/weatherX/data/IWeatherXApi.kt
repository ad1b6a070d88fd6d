/*
 * Declares six suspending WeatherX actions (follow, unfollow, report viewed, report shared, app
 * installed, web-to-app user link), each yielding a String that WeatherXApi returns unparsed.
 */
package co.cyranex.cyranex.services.weatherX.data

interface IWeatherXApi {
    suspend fun follow(creatorId: String): String
    suspend fun unfollow(creatorId: String): String
    suspend fun reportViewed(reportId: String, creatorId: String): String
    suspend fun reportShared(reportId: String, creatorId: String, channel: String): String
    suspend fun appInstalled(creatorId: String, deferredInstallationScheme: String): String
    suspend fun connectWebToAppUser(webUserId: String): String
}
