/*
 * Appends a single line feed, not the platform line separator.
 */
package co.cyranex.core.extensions

private const val NEW_LINE = "\n"

fun StringBuilder.appendNewLine() {
    append(NEW_LINE)
}
