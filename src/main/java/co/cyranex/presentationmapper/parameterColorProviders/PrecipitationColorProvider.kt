/*
 * Picks one of twelve fixed colors by cutting the 0 to 1 value span into twelve equal steps.
 */
package co.cyranex.presentationmapper.parameterColorProviders

import android.graphics.Color
import kotlin.math.min

class PrecipitationColorProvider : IParameterColorProvider {

    /*
    Here we are using fixed colors for 0 to 1.
    */
    private val precipitationColors: Array<String> = arrayOf(
        "#00000000", "#F0F9FE", "#EAF7FF", "#DAF1FD", "#CCECFC", "#c0e7fc", "#abe0fc", "#8cd5fc",
        "#84CFF6", "#64B9E5", "#5eafd9", "#57a2c9"
    )

    override fun provide(value: Double): Int {
        // Dividing by 1/12 multiplies by 12, so 0.5 gives index 6. A value of 1.0 gives 12, which
        // is clamped to the last index, 11.
        val index = min((value / (1.0 / precipitationColors.size)).toInt(), precipitationColors.size - 1)
        return Color.parseColor(precipitationColors[index])
    }
}
