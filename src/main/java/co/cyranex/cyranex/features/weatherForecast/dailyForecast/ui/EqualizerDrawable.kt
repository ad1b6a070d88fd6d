/*
 * Result variant that carries a ready-to-draw image for the equalizer bar.
 */
package co.cyranex.cyranex.features.weatherForecast.dailyForecast.ui

import android.graphics.drawable.Drawable

data class EqualizerDrawable(
    val drawable: Drawable
) : EqualizerResource()
