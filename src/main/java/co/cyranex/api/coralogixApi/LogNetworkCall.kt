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
     * Runs after the base constructor, so the scheme, method, host, path and key parameter already
     * exist and these follow them in order.
     */
    init {
        abilities.addAll(
            listOf(
                ParameterAbility(
                    Name = "applicationName",
                    Value = applicationName,
                ),
                ParameterAbility(
                    Name = "subsystemName",
                    Value = subsystemName,
                ),
                ParameterAbility(
                    Name = "computerName",
                    Value = computerName,
                ),
                ParameterAbility(
                    Name = "logEntries",
                    Value = logEntriesArray,
                )
            )
        )
    }
}
