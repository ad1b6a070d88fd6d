/*
 * Shows one URL in an in-app WebView with JavaScript enabled. Callers start it through loadUrl,
 * which passes the URL as an intent extra. onCreate reads that extra and finishes at once when it
 * is absent. Back presses first step through the WebView's history and leave the activity only
 * when there is nothing to go back to.
 */
package co.cyranex.cyranex.services.webUrlLauncher.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import co.cyranex.cyranex.databinding.ActivityWebViewBinding
import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity

class WebViewActivity : CyraNexActivity() {

    companion object {
        /**
         * Shared key under which loadUrl writes the URL and onCreate reads it.
         */
        private const val urlKey = "extraUrlKey"

        fun loadUrl(url: String, context: Context) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(
                urlKey,
                url
            )
            context.startActivity(intent)
        }
    }

    private lateinit var viewBinding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        intent.getStringExtra(urlKey)?.let { url ->

            viewBinding.webViewActivityWebView
                .also { webView ->
                    webView.settings.javaScriptEnabled = true
                    // A plain WebViewClient keeps link navigation inside this WebView rather than
                    // handing it to another app.
                    webView.webViewClient = WebViewClient()
                    webView.loadUrl(url)
                }
                ?: run {
                    finish()
                }
        } ?: run {
            finish()
        }

        setupBackNavigation()
    }

    private fun setupBackNavigation() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewBinding.webViewActivityWebView.also { webView ->
                        if (webView.canGoBack()) {
                            webView.goBack()
                        } else {
                            // Disabling this callback before re-dispatching lets the next handler,
                            // normally the default finish, take the press instead of looping back
                            // here.
                            isEnabled = false
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
        )
    }
}
