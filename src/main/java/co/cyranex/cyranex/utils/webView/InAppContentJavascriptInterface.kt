/*
 * Exposes invoke and share to WebView JavaScript through @JavascriptInterface and forwards each
 * call to an abstract hook that a subclass implements; the name is fixed.
 */
package co.cyranex.cyranex.utils.webView

import android.webkit.JavascriptInterface

abstract class InAppContentJavascriptInterface: IJavascriptInterface {

    abstract fun onInvoke(deeplinkString: String)
    abstract fun onShare()

    override val name = "InAppContentMobile"

    @JavascriptInterface
    fun invoke(deeplinkString: String) {
        onInvoke(deeplinkString)
    }

    @JavascriptInterface
    fun share() {
        onShare()
    }
}
