package co.cyranex.network.abilities

import co.cyranex.core.extensions.toJSONObject

/**
 * A null value is passed on as null rather than converted.
 */
class JsonParameterAbility(key: String, value: Any?) : ParameterAbility(
        key,
        value?.toJSONObject()
)
