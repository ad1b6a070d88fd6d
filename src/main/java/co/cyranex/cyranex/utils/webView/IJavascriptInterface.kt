/*
 * Declares a contract for objects that expose a fixed name string.
 */
package co.cyranex.cyranex.utils.webView

interface IJavascriptInterface {
    val name: String
}
