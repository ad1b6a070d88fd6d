/*
 * Turns a location's weather data into the content of the ongoing notification. Helper functions
 * derive each piece from LocationWeatherData: the temperature drawn as a small icon bitmap, the
 * weather code image, a title of temperature and description, and the location name as text.
 * WeatherNotificationData passes these positionally into BigPictureNotificationData, together with
 * fixed low-priority ongoing-channel settings and the caller's graph bitmap. Title and text are
 * computed twice, once for the content and once for the big-picture fields.
 */
package co.cyranex.cyranex.services.notifications.ongoing.domain

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.notifications.BigPictureNotificationData
import co.cyranex.cyranex.services.notifications.INotificationUtils
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.extensions.dpToPx
import co.cyranex.hypmap.utils.bitmapFromVector
import co.cyranex.hypui.dpToPx

private const val TEMP_SMALL_ICON_TEXT_COLOR = Color.BLACK

private const val DIVIDER = " • "

private val TEMP_SMALL_ICON_TEXT_SIZE_PX = 14.dpToPx
private val TEMP_SMALL_ICON_DEFAULT_FALLBACK = R.drawable.ic_cyranex_icon_png
/**
 * Side of the square small-icon bitmap in pixels. It is an integer because it sizes createBitmap,
 * while the text size above is a float for Paint.
 */
private val TEMP_SMALL_ICON_WIDTH_HEIGHT_PX = 24.dpToPx()

internal fun getSmallIconBitmap(locationWeatherData: LocationWeatherData, context: Context): Bitmap {

    // A missing temperature becomes an empty string; the ALTERNATE unit style is used here, unlike
    // MAIN in the title.
    val tempString = locationWeatherData.weatherData.realtime.temperature?.let {
        HYPMeasurementFormatter.format(
            measurement = it,
            showUnitType = HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
            context = context
        )
    } ?: ""

    // With no temperature text the bundled app icon is decoded instead; the !! makes a failed
    // decode throw rather than return null.
    return if (tempString.isBlank())
        BitmapFactory.decodeResource(
            context.resources,
            TEMP_SMALL_ICON_DEFAULT_FALLBACK
        )!!
    else
        getTempBitmap(tempString)
}

private fun getTempBitmap(
    tempString: String
): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = TEMP_SMALL_ICON_TEXT_SIZE_PX
        color = TEMP_SMALL_ICON_TEXT_COLOR
        typeface = Typeface.DEFAULT_BOLD
    }

    val startX = 0f
    // The baseline sits half the text size below the bitmap's centre, which roughly centres the
    // text vertically: with a 24 px side and 14 px text it is 12 + 7 = 19. Text starts at x = 0,
    // so anything wider than the bitmap is cut off at the right edge.
    val startY = TEMP_SMALL_ICON_WIDTH_HEIGHT_PX / 2 + paint.textSize / 2

    // A newly created ARGB_8888 bitmap starts fully transparent, so only the black text shows.
    var bitmap = Bitmap.createBitmap(
        TEMP_SMALL_ICON_WIDTH_HEIGHT_PX,
        TEMP_SMALL_ICON_WIDTH_HEIGHT_PX,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    canvas.drawText(tempString, startX, startY, paint)

    return bitmap
}

internal fun getContentTitle(locationWeatherData: LocationWeatherData, context: Context): String {

    val tempString = locationWeatherData.weatherData.realtime.temperature?.let {
        HYPMeasurementFormatter.format(
            measurement = it,
            showUnitType = HYPMeasurementFormatter.ShowUnitType.MAIN,
            context = context
        )
    } ?: ""

    val weatherDescription =
        context.getString(locationWeatherData.weatherData.realtime.weatherCode.displayNameResource)

    // With no temperature the title begins with the divider, e.g. " • " followed by the weather
    // description.
    return tempString + DIVIDER + weatherDescription
}

internal fun getContentText(locationWeatherData: LocationWeatherData) =
    locationWeatherData.location.name

internal fun getWeatherCodeImage(locationWeatherData: LocationWeatherData, context: Context): Bitmap =
    bitmapFromVector(context, locationWeatherData.weatherData.realtime.weatherCodeImage)

/**
 * The ongoing notification of a location's weather: the temperature as small icon, the weather
 * code image, the temperature and description as title, the location's name as text, and the
 * drawn graph as big picture.
 */
class WeatherNotificationData(
    context: Context,
    locationWeatherData: LocationWeatherData,
    graphBitmap: Bitmap
) : BigPictureNotificationData(
    ONGOING_NOTIFICATION_ID,
    getSmallIconBitmap(locationWeatherData, context),
    ContextCompat.getColor(context, R.color.colorTextAccent),
    getWeatherCodeImage(locationWeatherData, context),
    getContentTitle(locationWeatherData, context),
    getContentText(locationWeatherData),
    Notification.PRIORITY_LOW,
    false,
    INotificationUtils.ONGOING_CHANNEL_ID,
    INotificationUtils.ONGOING_CHANNEL_NAME,
    INotificationUtils.ONGOING_CHANNEL_NAME,
    NotificationManager.IMPORTANCE_LOW,
    false,
    false,
    Notification.VISIBILITY_PUBLIC,
    getContentTitle(locationWeatherData, context),
    getContentText(locationWeatherData),
    null,
    graphBitmap
) {
    companion object {
        /**
         * The id handed to the superclass as its first argument; every instance uses this same
         * value.
         */
        const val ONGOING_NOTIFICATION_ID: Int = 272298467
    }
}
