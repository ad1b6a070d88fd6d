/*
 * Writes each byte as two lowercase hex digits, with no separators between them.
 */
package co.cyranex.cyranex.utils.extensions

import java.io.IOException

@Throws(IOException::class)
fun ByteArray.toHexString() = joinToString("") { "%02x".format(it) }
