/*
 * Opens the system share chooser for an image, text or both, and wires up a callback receiver.
 * share builds an ACTION_SEND intent; getChooser wraps it with a PendingIntent broadcast to the
 * given OnSharedListener subclass carrying the caller's extras; grantUriPermissionIfNeeded grants
 * read access to the image URI; only then is the chooser started.
 */
package co.cyranex.cyranex.utils.shareUtil

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.FileUtils

private const val SHARE_IMAGE_FILE = "shareImage.jpg"

object ShareUtil {
    fun <T : OnSharedListener> shareImage(
        bitmap: Bitmap?,
        additionalText: String?,
        context: Context,
        onSharedListenerClass: Class<T>,
        onSharedListenerExtraData: Bundle = Bundle.EMPTY
    ) =
        share(bitmap, additionalText, context, onSharedListenerClass, onSharedListenerExtraData)

    fun <T : OnSharedListener> shareText(
        text: String,
        context: Context,
        onSharedListenerClass: Class<T>,
        onSharedListenerExtraData: Bundle = Bundle.EMPTY
    ) =
        share(null, text, context, onSharedListenerClass, onSharedListenerExtraData)

    private fun <T : OnSharedListener> share(
        bitmap: Bitmap?,
        additionalText: String?,
        context: Context,
        onSharedListenerClass: Class<T>,
        onSharedListenerExtraData: Bundle
    ) {

        // A null bitmap skips the file step, leaving bitmapUri null and the share text-only.
        val bitmapUri = bitmap?.let { FileUtils.getImageAsFileUri(bitmap, SHARE_IMAGE_FILE, context) }

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = if (bitmapUri == null) "text/*" else "image/*"
            bitmapUri?.let {
                putExtra(Intent.EXTRA_STREAM, it)
            }
            // Null or blank text is left out instead of being sent as an empty extra.
            if (!additionalText.isNullOrBlank()) {
                putExtra(Intent.EXTRA_TEXT, additionalText)
            }
        }

        val chooser = getChooser(shareIntent, context, onSharedListenerClass, onSharedListenerExtraData)

        // Permission is granted before startActivity so the receiving app can read the image URI.
        grantUriPermissionIfNeeded(context = context, chooser = chooser, bitmapUri = bitmapUri)

        context.startActivity(chooser)

    }

    private fun grantUriPermissionIfNeeded(context: Context, chooser: Intent, bitmapUri: Uri?) {
        bitmapUri ?: return

        // Every package that resolves for the chooser intent gets read permission on the image
        // URI.
        val resInfoList =
            context.packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)

        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                bitmapUri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    private fun <T : OnSharedListener> getChooser(
        shareIntent: Intent,
        context: Context,
        onSharedListenerClass: Class<T>,
        onSharedListenerExtraData: Bundle
    ): Intent {
        val shareTitle = context.getString(R.string.all_share)

        val onSharedListenerIntent = Intent(context, onSharedListenerClass).apply {
            putExtras(onSharedListenerExtraData)
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means a repeat share to the same listener class
        // reuses the PendingIntent and replaces its extras with the newest ones; FLAG_MUTABLE lets
        // the system fill in the EXTRA_CHOSEN_COMPONENT that the listeners read.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            0,
            onSharedListenerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        return Intent.createChooser(shareIntent, shareTitle, pendingIntent.intentSender)
    }
}
