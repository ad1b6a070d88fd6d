/*
 * Base holding the values needed to build one notification and to describe the channel it posts
 * to; each subclass supplies the visual style through getStyle.
 */
package co.cyranex.cyranex.services.notifications

import android.app.Notification
import android.graphics.Bitmap

abstract class NotificationData(
    val notificationId: Int,
    val smallIconBitmap: Bitmap,
    val smallIconColor: Int,
    val largeIcon: Bitmap?,
    val contentTitle: String,
    val contentText: String,
    val priority: Int,
    val isShowWhen: Boolean,

    val channelId: String,
    val channelName: String,
    val channelDescription: String,
    val channelImportance: Int,
    val isChannelEnableSound: Boolean,
    val isChannelEnableVibrate: Boolean,
    val channelLockScreenVisibility: Int
) {
    /**
     * Abstract, so every subclass must decide how the notification's expanded content is laid out.
     */
    abstract fun getStyle() : Notification.Style
}
