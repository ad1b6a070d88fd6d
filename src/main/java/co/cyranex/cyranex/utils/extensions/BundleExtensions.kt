/*
 * Returns null for a missing key instead of getInt's default of 0.
 */
package co.cyranex.cyranex.utils.extensions

import android.os.Bundle

fun Bundle.getIntDefaultNull(key: String): Int? {
    return if (containsKey(key)) {
        getInt(key)
    } else {
        null
    }
}
