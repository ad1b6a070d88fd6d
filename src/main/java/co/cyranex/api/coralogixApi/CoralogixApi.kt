/*
 * Sends one Coralogix log entry through the injected network executor. `CoralogixApi` wraps the
 * entry in a single-element JSON array, builds a `LogNetworkCall` with the naming fields, and
 * hands it to the executor.
 */
package co.cyranex.api.coralogixApi

import co.cyranex.core.extensions.toJSONObject
import co.cyranex.core.logger.coralogix.CoralogixLogEntry
import co.cyranex.core.logger.coralogix.ICoralogixApi
import co.cyranex.network.INetworkCallExecutor
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray

class CoralogixApi(
    private val networkCallExecutor: INetworkCallExecutor,
) : ICoralogixApi {
    override suspend fun log(
        applicationName: String,
        subsystemName: String,
        computerName: String,
        coralogixLogEntry: CoralogixLogEntry
    ) {
        coroutineScope {
            // The logEntries parameter is an array, so even one entry is wrapped in a one-element
            // list.
            val logEntriesArray = JSONArray(listOf(coralogixLogEntry.toJSONObject()))
            val request = LogNetworkCall(applicationName, subsystemName, computerName, logEntriesArray)
            networkCallExecutor.execute(request)
        }
    }
}
