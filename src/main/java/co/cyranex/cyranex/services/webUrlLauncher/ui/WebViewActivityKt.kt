/*
 * Defines one internal string constant, EXTRA_URL_KEY, used as a key for the web view screen.
 */
package co.cyranex.cyranex.services.webUrlLauncher.ui

internal const val EXTRA_URL_KEY = "extraUrlKey"
