/*
 * Builds notifications from NotificationData and posts them through the platform
 * NotificationManager. Both public show methods route to one private path that builds the
 * notification, posts it under the data's id and returns that id; the only difference between them
 * is the ongoing flag. Builders are cached per channel id and reused, so each build sets the same
 * fields again on a shared builder. On API 26 and above, every build also registers the channel
 * described by the data.
 */
package co.cyranex.cyranex.services.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider

class NotificationUtils(private val appContextProvider: IAppContextProvider) : INotificationUtils {

    /**
     * This is resolved once at construction, so appContextProvider must already supply a context
     * when this class is created.
     */
    private val notificationManager = appContextProvider.appContext
        .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Keyed by channel id. Entries are only ever added, so each channel keeps one builder for the
     * life of this object.
     */
    private val onGoingNotificationBuilders = mutableMapOf<String, Notification.Builder>()

    /**
     * Posts a notification the user cannot swipe away, because setOngoing is true, and returns its
     * id.
     */
    override fun showOngoingNotification(
        notificationData: NotificationData,
        intent: PendingIntent?
    ) = showLocalNotification(notificationData, intent, true)

    override fun showLocalNotification(
        notificationData: NotificationData,
        intent: PendingIntent?
    ) = showLocalNotification(notificationData, intent, false)

    override fun cancelNotification(notificationId: Int) {
        notificationManager.cancel(notificationId)
    }

    override fun isNotificationShowing(notificationId: Int): Boolean {
        // Scans the notifications this app currently has posted and returns false when none has
        // the given id.
        val activeNotifications = notificationManager.activeNotifications
        return activeNotifications.any {
            it.id == notificationId
        }
    }

    override fun createWidgetUpdateNotification(notificationData: NotificationData): Notification {
        // Builds an ongoing notification with no content intent but does not post it; posting is
        // left to the caller.
        return createNotification(notificationData, null, true)
    }

    private fun showLocalNotification(
        notificationData: NotificationData,
        intent: PendingIntent?, ongoing: Boolean
    ): Int {
        val notification = createNotification(notificationData, intent, ongoing)
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationManager.notify(notificationData.notificationId, notification)
        return notificationData.notificationId
    }

    private fun createNotification(
        notificationData: NotificationData,
        intent: PendingIntent?, ongoing: Boolean
    ): Notification {
        // The builder is shared per channel, so every field below is set again on each call. This
        // keeps values from an earlier notification on the same channel from carrying over, and a
        // null intent clears the previous one.
        val builder = getNotificationBuilder(notificationData.channelId)
        builder.setContentIntent(intent).setLargeIcon(notificationData.largeIcon)
            .setColor(notificationData.smallIconColor)
            .setContentTitle(notificationData.contentTitle)
            .setContentText(notificationData.contentText).setStyle(notificationData.getStyle())
            .setOngoing(ongoing).setShowWhen(notificationData.isShowWhen)

        builder.setSmallIcon(Icon.createWithBitmap(notificationData.smallIconBitmap))

        // Before API 26, importance comes from the per-notification priority. From API 26 it comes
        // from the channel, which is registered before the channel id is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder.setPriority(notificationData.priority)
        } else {
            createNotificationChannel(notificationData)
            builder.setChannelId(notificationData.channelId)
        }

        return builder.build()
    }

    private fun getNotificationBuilder(channelId: String): Notification.Builder {
        onGoingNotificationBuilders[channelId]?.let {
            return it
        }

        val builder = createNotificationBuilder(channelId)
            .also {
                onGoingNotificationBuilders[channelId] = it
            }

        return builder
    }

    private fun createNotificationBuilder(channelId: String): Notification.Builder {
        // The channel-aware constructor exists only from API 26, so older versions use the
        // context-only one.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(appContextProvider.appContext, channelId)
        } else {
            Notification.Builder(appContextProvider.appContext)
        }
    }

    /**
     * Returns the channel id on API 26 and above, otherwise null; createNotification ignores the
     * result.
     */
    private fun createNotificationChannel(notificationData: NotificationData): String? {
        // NotificationChannels are required for Notifications on O (API 26) and above.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The id of the channel.
            val channelId = notificationData.channelId
            // The user-visible name of the channel.
            val channelName: CharSequence = notificationData.channelName

            // The user-visible description of the channel.
            val channelDescription = notificationData.channelDescription

            // Initializes NotificationChannel.
            val notificationChannel =
                NotificationChannel(
                    channelId,
                    channelName,
                    notificationData.channelImportance
                )
            notificationChannel.description = channelDescription

            val channelEnableVibrate = notificationData.isChannelEnableVibrate
            notificationChannel.enableVibration(channelEnableVibrate)

            // Sound is only cleared when it is disabled; when it is enabled, the channel keeps the
            // system default sound.
            if (!notificationData.isChannelEnableSound) {
                notificationChannel.setSound(null, null)
            }


            notificationChannel.lockscreenVisibility = notificationData.channelLockScreenVisibility

            // Adds NotificationChannel to system. Attempting to create an
            // existing notification channel with its original values performs
            // no operation, so it's safe to perform the below sequence.
            notificationManager.createNotificationChannel(notificationChannel)

            return channelId
        } else {
            null
        }
    }
}
