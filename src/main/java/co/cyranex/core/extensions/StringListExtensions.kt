package co.cyranex.core.extensions

import java.util.Locale

/**
 * List of strings contains an object ignoring string case.
 */
fun List<String>.containsIgnoreCase(element: String, locale: Locale = Locale.ROOT): Boolean =
    indexOfFirst { it.lowercase(locale) == element.lowercase(locale) } >= 0
