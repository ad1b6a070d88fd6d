/*
 * Defines the eight moon phases in cycle order, each tied to a localized name and a fixed integer
 * code, and converts codes back to phases. Serialization goes through MoonPhaseSerializer.
 */
package co.cyranex.core.common

import androidx.annotation.StringRes
import co.cyranex.core.R
import co.cyranex.core.serialization.serializers.MoonPhaseSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MoonPhaseSerializer::class)
enum class MoonPhase {
    New,
    WaxingCrescent,
    FirstQuarter,
    WaxingGibbous,
    Full,
    WaningGibbous,
    ThirdQuarter,
    WaningCrescent;

    @StringRes
    fun getDisplayNameResource(): Int {
        return when (this) {
            New -> R.string.moonphase_new
            WaxingCrescent -> R.string.moonphase_waxingcrescent
            FirstQuarter -> R.string.moonphase_firstquarter
            WaxingGibbous -> R.string.moonphase_waxinggibbous
            Full -> R.string.moonphase_full
            WaningGibbous -> R.string.moonphase_waninggibbous
            ThirdQuarter -> R.string.moonphase_thirdquarter
            WaningCrescent -> R.string.moonphase_waningcrescent
        }
    }

    /**
     * Codes run 0 to 7 in declaration order. Because the mapping is written out, reordering the
     * constants does not change the codes.
     */
    val apiCode: Int
        get() = when (this) {
            New -> 0
            WaxingCrescent -> 1
            FirstQuarter -> 2
            WaxingGibbous -> 3
            Full -> 4
            WaningGibbous -> 5
            ThirdQuarter -> 6
            WaningCrescent -> 7
        }

    companion object {
        /**
         * Scans every phase for a matching code, so 4 gives Full, and any value outside 0 to 7,
         * such as -1 or 8, gives null.
         */
        fun fromApiCode(apiCode: Int): MoonPhase? {
            for (value in values()) {
                if (value.apiCode == apiCode) {
                    return value
                }
            }
            return null
        }
    }
}
