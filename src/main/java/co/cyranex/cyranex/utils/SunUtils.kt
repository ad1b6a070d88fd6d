/*
 * Picks the sunrise or sunset drawable that matches the context's current dark or light theme and
 * returns its resource id.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.extensions.isDarkThemeOn

object SunUtils {

    fun getSunriseImageResource(context: Context): Int {
        return if (context.isDarkThemeOn())
            R.drawable.ic_sunrise_dark
        else
            R.drawable.ic_sunrise_light
    }

    fun getSunsetImageResource(context: Context): Int {
        return if (context.isDarkThemeOn())
            R.drawable.ic_sunset_dark
        else
            R.drawable.ic_sunset_light
    }
}
