/*
 * Serializable lightning position: a type string and a list of coordinate values.
 */
package co.cyranex.api.mobileFrontend.lightning

import kotlinx.serialization.Serializable

@Serializable
class LightningLocation(
  val type: String,
  val coordinates: List<Double>
)
