/*
 * Turns one LocationWeatherData into the parts of an ongoing weather notification: a small icon, a
 * title, a body text and a large image. The small icon and the title both format the realtime
 * temperature, each with a different unit display type. If the temperature is missing, the icon
 * falls back to a bundled drawable and the title keeps only the weather name after the divider.
 * The functions share no state except the constants below, so they can be called in any order.
 */
@file:JvmName("WeatherNotificationDataKt")

package co.cyranex.cyranex.services.notifications.ongoing.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.core.extensions.dpToPx
import co.cyranex.hypmap.utils.bitmapFromVector
import co.cyranex.hypui.dpToPx

private val TEMP_SMALL_ICON_WIDTH_HEIGHT_PX = 24.dpToPx()
private val TEMP_SMALL_ICON_TEXT_SIZE_PX = 14.dpToPx
private const val TEMP_SMALL_ICON_TEXT_COLOR = Color.BLACK
private val TEMP_SMALL_ICON_DEFAULT_FALLBACK = R.drawable.ic_cyranex_icon_png

private const val DIVIDER = " • "

internal fun getSmallIconBitmap(locationWeatherData: LocationWeatherData, context: Context): Bitmap {
    val temp =
        locationWeatherData.weatherData.realtime.temperature
            ?.let {
                HYPMeasurementFormatter.format(
                    it,
                    HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                    context = context
                )
            }
            .orEmpty()

    // A null temperature becomes an empty string through orEmpty, so it takes this fallback
    // branch; the !! throws if the resource cannot be decoded.
    return if (temp.isBlank())
        BitmapFactory.decodeResource(
            context.resources, TEMP_SMALL_ICON_DEFAULT_FALLBACK
        )!!
    else
        getTempBitmap(temp)
}

private fun getTempBitmap(tempString: String): Bitmap {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.textSize = TEMP_SMALL_ICON_TEXT_SIZE_PX
    paint.color = TEMP_SMALL_ICON_TEXT_COLOR
    paint.typeface = Typeface.DEFAULT_BOLD

    val widthHeight = TEMP_SMALL_ICON_WIDTH_HEIGHT_PX

    val x = 0f
    // Puts the baseline half the text size below the square's centre so the glyphs sit roughly
    // centred; for a 72 px square and 42 px text, y is 36 + 21 = 57. With x at 0, text wider than
    // the square is cut off at the right edge.
    val y = widthHeight /2 + paint.textSize /2

    val result = Bitmap.createBitmap(widthHeight, widthHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(result)
    canvas.drawText(tempString, x, y, paint)

    return result
}

internal fun getContentTitle(locationWeatherData: LocationWeatherData, context: Context): String {
    val temp =
        locationWeatherData.weatherData.realtime.temperature
            ?.let {
                HYPMeasurementFormatter.format(
                    it,
                    HYPMeasurementFormatter.ShowUnitType.MAIN,
                    context = context
                )
            }
            .orEmpty()

    val weatherCode = context.getString(locationWeatherData.weatherData.realtime.weatherCode.displayNameResource)

    return temp + DIVIDER + weatherCode
}

internal fun getContentText(locationWeatherData: LocationWeatherData): String {
    return locationWeatherData.location.name
}

internal fun getWeatherCodeImage(locationWeatherData: LocationWeatherData, context: Context): Bitmap {
    return context.bitmapFromVector(locationWeatherData.weatherData.realtime.weatherCodeImage)
}
