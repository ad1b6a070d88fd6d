/*
 * Serializable top-level payload holding the lightning events under the lightnings key.
 */
package co.cyranex.api.mobileFrontend.lightning

import kotlinx.serialization.Serializable

@Serializable
class LightningsResponse(
  val lightnings: List<LightningItem>
)
