/*
 * Serializable pair of a name and a string value.
 */
package co.cyranex.cyranex.services.user.data

import kotlinx.serialization.Serializable

@Serializable
class RemoteConfigExperiment(
    val name: String,
    val value: String
)
