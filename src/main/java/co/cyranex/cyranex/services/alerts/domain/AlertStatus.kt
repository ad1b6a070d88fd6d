/*
 * Alert states, each tied to a fixed integer code, with two lookups that both fall back to Enabled
 * when nothing matches.
 */
package co.cyranex.cyranex.services.alerts.domain

import kotlinx.serialization.Serializable

@Serializable
enum class AlertStatus(val intValue: Int) {
    Enabled(0),
    Disabled(1),
    Trigerred(2);

    companion object {
        /**
         * Looks up by declaration position, so 2 gives Trigerred while -1 or 3 falls outside the
         * range and gives Enabled.
         */
        fun getByOrdinal(ordinal: Int): AlertStatus {
            return if (ordinal in 0 until values().size) {
                values()[ordinal]
            } else {
                Enabled
            }
        }

        fun getByIntValue(intValue: Int): AlertStatus {
            return values().firstOrNull { it.intValue == intValue } ?: Enabled
        }

    }

}
