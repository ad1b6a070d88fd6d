/*
 * Adds two WebView extensions: one registers a JavaScript bridge under the name the bridge reports
 * itself, and the other switches forced dark rendering on or off where the WebView supports it.
 */
package co.cyranex.cyranex.utils.extensions

import android.webkit.WebView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import co.cyranex.cyranex.utils.webView.IJavascriptInterface

fun WebView.addJavascriptInterface(javascriptInterface: IJavascriptInterface) =
    addJavascriptInterface(javascriptInterface, javascriptInterface.name)

fun WebView.trySetDarkMode(forceDarkMode: Boolean) {
    // On a WebView without FORCE_DARK support this does nothing, leaving the current dark setting
    // untouched.
    if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
        val forceDarkSetting =
            if (forceDarkMode)
                WebSettingsCompat.FORCE_DARK_ON
            else
                WebSettingsCompat.FORCE_DARK_OFF
        WebSettingsCompat.setForceDark(this.settings, forceDarkSetting)
    }
}
