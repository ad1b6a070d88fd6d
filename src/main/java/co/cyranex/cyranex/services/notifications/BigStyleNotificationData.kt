/*
 * Notification data for an expanded long-text layout. The shared fields go up to NotificationData,
 * and getStyle builds a BigTextStyle from the big title, big text and summary held here.
 */
package co.cyranex.cyranex.services.notifications

import android.app.Notification
import android.graphics.Bitmap

open class BigStyleNotificationData(
    notificationId: Int,
    smallIconBitmap: Bitmap,
    smallIconColor: Int,
    largeIcon: Bitmap?,
    contentTitle: String,
    contentText: String,
    priority: Int,
    isShowWhen: Boolean,
    channelId: String,
    channelName: String,
    channelDescription: String,
    channelImportance: Int,
    isChannelEnableSound: Boolean,
    isChannelEnableVibrate: Boolean,
    channelLockScreenVisibility: Int,
    val bigContentTitle: String,
    val bigContentText: String,
    val summary: String
) : NotificationData(
    notificationId,
    smallIconBitmap,
    smallIconColor,
    largeIcon,
    contentTitle,
    contentText,
    priority,
    isShowWhen,
    channelId,
    channelName,
    channelDescription,
    channelImportance,
    isChannelEnableSound,
    isChannelEnableVibrate,
    channelLockScreenVisibility) {

    override fun getStyle(): Notification.Style {
        // As in the big-picture variant, an empty or whitespace-only summary becomes null.
        val summaryText = if (summary.isBlank()) null else summary

        // bigText is the text shown when the notification is expanded, while contentText is shown
        // when it is collapsed.
        return Notification.BigTextStyle().bigText(bigContentText)
            .setBigContentTitle(bigContentTitle).setSummaryText(summaryText)
    }
}
