/*
 * Deletes a file, or a directory tree depth-first, and returns false for null or at the first
 * deletion that fails.
 */
package co.cyranex.cyranex.utils.extensions

import java.io.File

fun File?.deleteFileOrDir(): Boolean = this?.let {
    if (isDirectory) {
        list()?.forEach {
            if (it != null) {
                val success = File(this, it).deleteFileOrDir()
                if (!success) {
                    return false
                }
            }
        }
    }

    return delete()
} ?: false
