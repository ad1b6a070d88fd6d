/*
 * Pairs each app state with an integer code and serializes it through a custom serializer.
 */
package co.cyranex.cyranex.infra.app

import co.cyranex.cyranex.infra.serialization.AppStateSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AppStateSerializer::class)
enum class AppState(val intValue: Int) {

    Foreground(0),
    Background(1);

    companion object {

        val DEFAULT = Foreground

        /**
         * Unknown codes such as 5 return default, which is Foreground unless overridden.
         */
        fun getByIntValueOrDefault(intValue: Int, default: AppState = DEFAULT) = values().firstOrNull { it.intValue == intValue } ?: default
    }
}
