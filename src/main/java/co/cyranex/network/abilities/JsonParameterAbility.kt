/*
 * A ParameterAbility whose value is first converted to a JSON object; a null value stays null.
 */
package co.cyranex.network.abilities

import co.cyranex.core.extensions.toJSONObjectBlocking

class JsonParameterAbility(key: String, value: Any?) : ParameterAbility(
        key,
        value?.toJSONObjectBlocking()
)
