/*
 * Writes a string or a bitmap to a named file in the app's private files directory and returns a
 * FileProvider content URI for it, or builds a resource URI from a raw id; writing overwrites any
 * file of that name.
 */
package co.cyranex.cyranex.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.FileOutputStream
import java.io.OutputStreamWriter

object FileUtils {

    fun getStringAsFileUri(content: String, filename: String, context: Context): Uri {
        val file = context.getFileStreamPath(filename)!!
        val outputStreamWriter = OutputStreamWriter(FileOutputStream(file))
        outputStreamWriter.write(content)
        outputStreamWriter.close()
        // The authority must match a FileProvider whose paths cover this file, or getUriForFile
        // throws.
        return FileProvider.getUriForFile(context, "co.cyranex.cyranex", file)
    }

    fun getImageAsFileUri(bitmap: Bitmap, filename: String, context: Context): Uri {
        val file = context.getFileStreamPath(filename)!!
        val os = FileOutputStream(file)
        // JPEG keeps no alpha channel, so transparent pixels are lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)
        os.flush()
        os.close()
        return FileProvider.getUriForFile(context, "co.cyranex.cyranex", file)
    }

    fun getRawPath(rawId: Int, context: Context): Uri {
        return Uri.parse("android.resource://" + context.packageName + "/" + rawId)
    }
}
