/*
 * Opens a mail app with a preset recipient and an attached file, and does nothing when no app can
 * take the request.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object MailClientOpener {
    fun openMailClient(
        address: String,
        attachmentUri: Uri,
        context: Context
    ) {
        val send = Intent(Intent.ACTION_SEND)
        val sendTo = Intent(Intent.ACTION_SENDTO)

        send.putExtra(Intent.EXTRA_STREAM, attachmentUri)
        send.putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        // Lets the receiving app read the attachment URI without holding a permission of its own.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        sendTo.data = Uri.parse("mailto:")
        send.selector = sendTo //make sure only mail app will handle it

        // Without this check, startActivity would throw when no app matches.
        if (send.resolveActivity(context.packageManager) != null) {
            context.startActivity(send)
        }
    }
}
