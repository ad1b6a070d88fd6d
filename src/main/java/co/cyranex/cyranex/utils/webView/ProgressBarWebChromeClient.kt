/*
 * Extends WebChromeClient to pass page-load progress to an optional, replaceable listener and to
 * write JavaScript console messages to the debug log.
 */
package co.cyranex.cyranex.utils.webView

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.debug

private const val TAG = "ProgressBarWebChromeClient"

class ProgressBarWebChromeClient(var listener: IProgressBarWebViewClientListener? = null): WebChromeClient() {
    interface IProgressBarWebViewClientListener {
        fun onProgressChanged(newProgress: Int)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        listener?.onProgressChanged(newProgress)
    }

    /**
     * Both branches return true, which tells WebView the message was handled; only a non-null
     * message is logged, with its level, text, line and source.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?) =
        if (consoleMessage != null) {
            LoggerFactory.get.debug(TAG, "JS message: ${consoleMessage.messageLevel()}: ${consoleMessage.message()}, at line ${consoleMessage.lineNumber()} of ${consoleMessage.sourceId()}")
            true
        }
        else {
            true
        }
}
