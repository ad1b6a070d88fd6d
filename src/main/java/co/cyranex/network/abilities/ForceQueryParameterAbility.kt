/*
 * A parameter kept in the query string even for POST and PATCH, filling the inherited key and
 * rawValue.
 */
package co.cyranex.network.abilities

class ForceQueryParameterAbility(key: String, value: Any?) : ParameterAbility() {
    init {
        this.key = key
        rawValue = value
    }
}
