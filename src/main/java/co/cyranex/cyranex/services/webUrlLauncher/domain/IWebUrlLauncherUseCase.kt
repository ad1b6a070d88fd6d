/*
 * Declares two ways to open a web URL, each given an Android Context to launch from.
 */
package co.cyranex.cyranex.services.webUrlLauncher.domain

import android.content.Context

interface IWebUrlLauncherUseCase {
    fun launch(
        webUrl: String,
        containerContext: Context
    )

    fun externalLaunch(webUrl: String, context: Context)
}
