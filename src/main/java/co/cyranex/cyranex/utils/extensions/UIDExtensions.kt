/*
 * Writes a string into a file named by HELP_MAIL_ATTACHMENT_FILE through FileUtils and returns a
 * Uri for it, using the given Context.
 */
package co.cyranex.cyranex.utils.extensions

import android.content.Context
import android.net.Uri

import co.cyranex.cyranex.utils.FileUtils

private const val HELP_MAIL_ATTACHMENT_FILE = "AUID.txt"

fun String.UIDAsFileUri(context: Context): Uri {
    return FileUtils.getStringAsFileUri(
        content = this,
        filename = HELP_MAIL_ATTACHMENT_FILE,
        context = context
    )
}
