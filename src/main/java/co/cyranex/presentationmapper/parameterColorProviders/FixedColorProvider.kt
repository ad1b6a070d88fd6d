/*
 * Returns one color for any value, parsing the constructor's hex string on every call.
 */
package co.cyranex.presentationmapper.parameterColorProviders

import android.graphics.Color

class FixedColorProvider(
    private val hexColor: String
) : IParameterColorProvider {
    override fun provide(value: Double): Int {
        return Color.parseColor(hexColor)
    }
}
