/*
 * Renders a throwable's stack trace, as printStackTrace writes it with any causes, into a String.
 */
package co.cyranex.core.extensions

import java.io.PrintWriter
import java.io.StringWriter

val Throwable.stackTraceString: String
    get() {
        val sw = StringWriter()
        printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

/**
 * JvmName avoids a JVM signature clash with the property's getter.
 */
@JvmName("stackTraceStringOf")
fun Throwable.getStackTraceString(): String = stackTraceString
