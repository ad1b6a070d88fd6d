/*
 * Writes each byte as two lowercase hex digits; byte -1 becomes ff.
 */
package co.cyranex.cyranex.utils.extensions

import java.io.IOException

@Throws(IOException::class)
fun ByteArray.toHexString(): String {
    return joinToString("") { byte ->
        "%02x".format(byte)
    }
}
