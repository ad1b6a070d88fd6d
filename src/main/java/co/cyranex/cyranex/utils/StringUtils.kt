/*
 * Holds shared text constants for a slash, a line break and a single space.
 */
package co.cyranex.cyranex.utils

object StringUtils {
    const val SLASH_STRING = "/"
    const val NEW_LINE = "\n"
    const val SPACE = " "
}
