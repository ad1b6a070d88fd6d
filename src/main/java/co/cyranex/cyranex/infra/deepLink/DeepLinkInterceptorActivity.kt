/*
 * Passes an incoming link to ActionInvoker to run at once if it can, or stores it in DeepLinkStore
 * if not, then finishes, first opening LandingActivity when no other screen sits below it.
 */
package co.cyranex.cyranex.infra.deepLink

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.landingActivity.ui.LandingActivity
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker

private const val TAG = "DeepLinkInterceptorActivity"

class DeepLinkInterceptorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intercept()
    }

    override fun onDestroy() {
        setTheme(R.style.AppTheme)
        super.onDestroy()
    }

    private fun intercept() {
        intent?.data?.toString()?.let { deepLink ->
            handleDeepLinkOnlyIfImmediate(deepLink)
        }
        // Runs even without link data, so the activity finishes on every launch.
        continueTheFlow()
    }

    private fun continueTheFlow() {
        // When this is the task root, finishing alone would leave the task empty.
        if (isTaskRoot) {
            startActivity(Intent(this, LandingActivity::class.java))
        }
        finish()
    }

    private fun handleDeepLinkOnlyIfImmediate(deepLink: String) {
        val handled = ActionInvoker.invokeNowOnlyIfImmediate(deepLink)
        // Kept for code that reads DeepLinkStore later.
        if (!handled) DeepLinkStore.setRecentDeepLinkScheme(deepLink)
    }
}
