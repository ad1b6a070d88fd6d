/*
 * Builds a LoggerContext tagged "network" from a request's URL and abilities, so network logs
 * carry the URL, method, headers, params and any error.
 */
package co.cyranex.network

import co.cyranex.core.logger.LoggerContext
import co.cyranex.network.abilities.HeaderAbility
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.INetworkCallAbility
import co.cyranex.network.abilities.ParameterAbility
import co.cyranex.network.abilities.obfuscate

/**
 * Needs at least one HttpMethodAbility, since first() throws otherwise; a null url or error is
 * logged as an empty string.
 */
fun LoggerContext.Companion.networkContext(
    url: String?,
    abilities: List<INetworkCallAbility>,
    error: Throwable? = null,
) = LoggerContext(
    "network",
    mapOf(
        "url" to (url ?: ""),
        "method" to (abilities.filterIsInstance<HttpMethodAbility>().first()),
        "headers" to (abilities.filterIsInstance<HeaderAbility>().obfuscate()),
        "params" to (abilities.filterIsInstance<ParameterAbility>().obfuscate()),
        "response" to (error ?: "")
    )
)
