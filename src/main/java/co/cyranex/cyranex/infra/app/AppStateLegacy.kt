/*
 * Same states and codes as AppState, but the generated serializer encodes constant names.
 */
package co.cyranex.cyranex.infra.app

import kotlinx.serialization.Serializable

@Serializable
enum class AppStateLegacy(val intValue: Int) {

    Foreground(0),
    Background(1)
}
