/*
 * Selects whether each parameter's low or high value is shown, with a label string resource for
 * each choice.
 */
package co.cyranex.cyranex.features.dailyDetails.ui

import co.cyranex.cyranex.R

enum class MinMaxValue {
    Min,
    Max;

    val stringResource: Int
        get() = when(this) {
            Min -> R.string.all_low
            Max -> R.string.all_high
        }

    val imageResource: Int
        get() = when(this) {
            Min -> 0
            Max -> 0
        }

    companion object {
        /**
         * Max, matching the adapter's starting minMaxValue.
         */
        val DEFAULT = Max
    }
}
