/*
 * Describes a request that carries the application, subsystem and computer names and the log
 * entries as parameters, on top of the inherited Coralogix settings.
 */
package co.cyranex.api.coralogixApi

import co.cyranex.network.abilities.ParameterAbility
import org.json.JSONArray

class LogNetworkCall(
    applicationName: String,
    subsystemName: String,
    computerName: String,
    logEntriesArray: JSONArray
) : CoralogixNetworkCall() {
    /**
     * This runs after the superclass constructor has filled `baseAbilities`, so these four
     * parameters come after the scheme, method, host, path and key.
     */
    init {
        abilities.addAll(
            listOf(
                ParameterAbility(
                    key = "applicationName",
                    value = applicationName,
                ),
                ParameterAbility(
                    key = "subsystemName",
                    value = subsystemName,
                ),
                ParameterAbility(
                    key = "computerName",
                    value = computerName,
                ),
                ParameterAbility(
                    key = "logEntries",
                    value = logEntriesArray,
                )
            )
        )
    }
}
