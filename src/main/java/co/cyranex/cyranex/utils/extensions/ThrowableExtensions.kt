/*
 * Returns a throwable's printed stack trace, causes included, as one String.
 */
package co.cyranex.cyranex.utils.extensions

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.getStackTraceString(): String {
    val stringWriter = StringWriter()
    printStackTrace(PrintWriter(stringWriter))
    return stringWriter.toString()
}
