/*
 * Colors a temperature in ten-degree steps from -20, blending toward the next step's color when
 * the value falls between two steps.
 */
package co.cyranex.presentationmapper.parameterColorProviders

import android.graphics.Color
import co.cyranex.core.color.createGradient
import kotlin.math.max
import kotlin.math.min

class TemperatureColorProvider : IParameterColorProvider {
    /*
   One fixed color per 10 degrees, starting at -20.
   */
    private val temperatureColors: Array<String> = arrayOf(
        "#000000", "#171947", "#313695", "#4575b4", "#74add1", "#abd9e9", "#e0f3f8", "#ffffbf",
        "#fee090", "#fdae61", "#f46d43", "#d73027", "#a50026", "#76001b", "#490010"
    )

    override fun provide(value: Double): Int {

        // Values between two steps are blended with the next color
        val valueWithOffset: Double = value + 20
        // Example: 7.5 becomes 27.5, whose integer part 27 divided by 10 gives step 2.
        val startIndex = max(0, valueWithOffset.toInt() / 10)
        val safeStartIndex = min(startIndex, temperatureColors.size - 1)
        // Only tenths survive here. 27.5 gives 275 % 100 = 75, so step 2 blends into step 3 at
        // 0.75, and 27.57 also gives 75.
        val rest = (valueWithOffset * 10).toInt() % 100
        // Exact multiples of ten and anything in the last step get a plain color. This keeps
        // safeStartIndex + 1 inside the array.
        val safeRest = if (rest == 0 || safeStartIndex == (temperatureColors.size - 1)) null else rest
        return if(safeRest == null) {
            Color.parseColor(temperatureColors[safeStartIndex])
        } else {
            createGradient(temperatureColors[safeStartIndex], temperatureColors[safeStartIndex + 1], safeRest.toFloat() / 100)
        }
    }
}
