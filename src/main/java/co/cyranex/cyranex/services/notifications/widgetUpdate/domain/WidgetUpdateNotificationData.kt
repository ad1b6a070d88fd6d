/*
 * Describes the notification shown while widgets are being updated. It uses the app icon, the
 * accent colour and the updating-widgets string as title, with empty text. These go positionally,
 * with fixed channel settings, into BigStyleNotificationData.
 */
package co.cyranex.cyranex.services.notifications.widgetUpdate.domain

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.ContextCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.notifications.BigStyleNotificationData

class WidgetUpdateNotificationData(
    context: Context
) : BigStyleNotificationData(
    WIDGET_UPDATE_NOTIFICATION_ID,
    getIconBitmap(context),
    ContextCompat.getColor(context, R.color.colorTextAccent),
    null,
    context.getString(R.string.widgets_updatingwidgets),
    "",
    -2,
    false,
    "WidgetUpdateChannel",
    "Widget Update",
    "Widget Update",
    1,
    false,
    false,
    -1,
    context.getString(R.string.widgets_updatingwidgets),
    "",
    ""
) {
    companion object {
        /**
         * A fixed id passed first to the superclass, distinct from the ongoing weather
         * notification's id.
         */
        const val WIDGET_UPDATE_NOTIFICATION_ID: Int = 272675933
    }
}

/**
 * The app icon, as the notification's small icon.
 */
private fun getIconBitmap(context: Context): Bitmap =
    BitmapFactory.decodeResource(context.resources, R.drawable.ic_cyranex_icon_png)
