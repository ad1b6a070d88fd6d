/*
 * Opens a web URL inside the app, preferring a Custom Tab when some installed app offers the
 * custom-tabs service. It falls back to WebViewActivity when no such app exists or when launching
 * the tab throws. The list of capable packages is looked up on the first launch call and kept in
 * the instance, so later calls reuse it without querying the package manager again. externalLaunch
 * instead hands the URL to an app that handles VIEW intents, through a system chooser.
 */
package co.cyranex.cyranex.services.webUrlLauncher.domain

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import co.cyranex.cyranex.R
import co.cyranex.cyranex.services.webUrlLauncher.ui.WebViewActivity
import co.cyranex.cyranex.utils.PackageManagerUtil
import co.cyranex.cyranex.utils.extensions.drawableIdToBitmap
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning

class WebUrlLauncherUseCase : IWebUrlLauncherUseCase {

    /**
     * Null means not yet queried, while an empty list means queried with no match, which selects
     * the WebView path.
     */
    private var appsThatSupportCustomTabs: List<String>? = null

    override fun launch(webUrl: String, containerContext: Context) {
        if (appsThatSupportCustomTabs == null) {
            appsThatSupportCustomTabs = getAllAppsThatSupportCustomTabs(containerContext)
        }

        appsThatSupportCustomTabs?.let { appsThatSupportCustomTabs ->
            if (appsThatSupportCustomTabs.isEmpty()) {
                WebViewActivity.loadUrl(
                    url = webUrl,
                    context = containerContext
                )
            } else {
                launchCustomTabs(webUrl, containerContext)
            }
        }
    }

    override fun externalLaunch(webUrl: String, context: Context) {
        val browserIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(webUrl)
        )
        val pickOrChooserIntent = Intent.createChooser(browserIntent, "")
        context.startActivity(pickOrChooserIntent)
    }

    private fun launchCustomTabs(webUrl: String, containerContext: Context) {
        val intentBuilder = CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(containerContext, R.color.colorToolbar))
            .setShowTitle(true)
            .setStartAnimations(containerContext, R.anim.slide_in_right, R.anim.slide_out_left)
            .setExitAnimations(containerContext, R.anim.slide_in_left, R.anim.slide_out_right)

        setCloseButtonIcon(containerContext, intentBuilder)

        // Building or launching can throw, for example when no activity resolves the intent; any
        // Throwable is logged and the URL opens in the WebView instead.
        try {
            intentBuilder
                .build()
                .launchUrl(containerContext, Uri.parse(webUrl))
        } catch (e: Throwable) {
            LoggerFactory.get.warning(
                "WebUrlLauncherUseCase",
                "Failed to launch custom tabs, falling back to regular WebView - $e"
            )
            WebViewActivity.loadUrl(
                url = webUrl,
                context = containerContext
            )
        }
    }

    private fun setCloseButtonIcon(
        containerContext: Context,
        intentBuilder: CustomTabsIntent.Builder
    ) {
        // If the drawable cannot be turned into a bitmap, the tab keeps its default close icon.
        R.drawable.ic_arrow_back.drawableIdToBitmap(containerContext)?.let { icon ->
            intentBuilder.setCloseButtonIcon(icon)
        }
    }

    private fun getAllAppsThatSupportCustomTabs(containerContext: Context): List<String> {
        // Any http URL would do here, because it only serves to find packages that handle VIEW for
        // web links; those are then filtered by the service action.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val customTabsServiceAction = "android.support.customtabs.action.CustomTabsService"
        return PackageManagerUtil.getAllPackagesForIntentThatSupportServiceAction(
            intent,
            customTabsServiceAction,
            containerContext
        )
    }
}
