/*
 * Named set of log parameters, serializable with values of any type through AnySerializer.
 */
package co.cyranex.core.logger

import co.cyranex.core.serialization.serializers.AnySerializer
import kotlinx.serialization.Serializable

@Serializable
class LoggerContext(
    val name: String,
    val parameters: Map<String, @Serializable(AnySerializer::class) Any>
)
