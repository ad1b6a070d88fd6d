/*
 * Contract for starting the remote fetch, awaiting and exposing the Config, running dependent
 * tasks, and reading arbitrary remote keys.
 */
package co.cyranex.cyranex.services.remoteConfig

interface IRemoteConfigManager {
    suspend fun getNonPredefinedLongParameter(key: String): Long?
    suspend fun getNonPredefinedBooleanParameter(key: String): Boolean?
    suspend fun waitForConfig()
    suspend fun getNonPredefinedStringParameter(key: String): String
    val config: Config
    fun launchRemoteConfigDependentTasks()
    fun start()
}
