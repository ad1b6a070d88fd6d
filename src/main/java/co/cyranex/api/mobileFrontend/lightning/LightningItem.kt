/*
 * Serializable lightning event; its Date timestamp needs a contextual serializer registered in the
 * serializers module.
 */
package co.cyranex.api.mobileFrontend.lightning

import java.util.Date
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
class LightningItem(
  val id: String,
  @Contextual
  val timestamp: Date,
  val type: String,
  val location: LightningLocation
)
