/*
 * Comparison operators that serialize under short codes such as "gt" and each carry a symbol for
 * display; Between displays as its own word.
 */
package co.cyranex.core.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LogicalOperator(val displayName: String) {

    @SerialName("gt")
    GreaterThan(">"),

    @SerialName("lt")
    LessThan("<"),

    @SerialName("eq")
    Equal("="),

    @SerialName("ge")
    GreaterThanOrEqual(">="),

    @SerialName("le")
    LessThanOrEqual("<="),

    @SerialName("between")
    Between("between")
}
