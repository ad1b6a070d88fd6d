/*
 * Carries one key and value for a network call, keeping the raw value for serialization and
 * exposing it as text through value.
 */
package co.cyranex.network.abilities

import co.cyranex.core.extensions.toISO
import co.cyranex.core.serialization.serializers.AnySerializer
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
open class ParameterAbility: INetworkCallAbility {
    var key = ""
        protected set

    /**
     * A null rawValue gives the text "null" here, because Kotlin's toString on a nullable receiver
     * does not throw.
     */
    val value: String
        get() = rawValue.toString()

    @Serializable(with = AnySerializer::class)
    var rawValue: Any? = null
        protected set

    constructor()
    constructor(key: String, value: Any?) : this() {
        this.key = key
        this.rawValue = value
    }
    /**
     * A date is passed through toISO before it is stored, so rawValue holds that result instead of
     * the Date itself.
     */
    constructor(key: String, value: Date): this(
        key = key,
        value = value.toISO())
}
