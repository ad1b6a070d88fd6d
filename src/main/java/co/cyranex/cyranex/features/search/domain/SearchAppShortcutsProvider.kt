/*
 * Supplies the single launcher shortcut that opens search, carrying a deep-link step queue inside
 * its extra bundle.
 */
package co.cyranex.cyranex.features.search.domain

import android.graphics.drawable.Icon

import co.cyranex.cyranex.R
import co.cyranex.cyranex.infra.appShortcuts.AppShortcut
import co.cyranex.cyranex.infra.appShortcuts.IAppShortcutsProvider
import co.cyranex.cyranex.infra.deepLink.DeepLinkStep
import co.cyranex.cyranex.infra.deepLink.DeepLinkStepQueue
import co.cyranex.cyranex.infra.deepLink.IDeepLinkStepQueueBundleHandler
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider

/**
 * Stable id for this shortcut within the app's shortcut set.
 */
private const val APP_SHORTCUT_ID = "search_app_shortcut"

class SearchAppShortcutsProvider(
    private val appContextProvider: IAppContextProvider,
    private val deepLinkStepQueueBundleHandler: IDeepLinkStepQueueBundleHandler
) : IAppShortcutsProvider {

    /**
     * Rebuilt on every read, so labels and icon come from the current app context each time it is
     * queried.
     */
    override val appShortcuts: List<AppShortcut>
        get() {
        val context = appContextProvider.appContext
        return listOf(
            AppShortcut(
                id = APP_SHORTCUT_ID,
                shortLabel = context.getString(R.string.all_search),
                longLabel = context.getString(R.string.all_searchforweather),
                icon = Icon.createWithResource(context, R.drawable.ic_shortcut_search),
                extraBundle = deepLinkStepQueueBundleHandler
                    .createBundleFor(
                        deepLinkStepQueue = DeepLinkStepQueue(
                            deepLinkSteps = arrayOf(
                                DeepLinkStep(destinationId = R.id.mainNavigationFragment),
                                DeepLinkStep(destinationId = R.id.searchFragment)
                            )
                        )
                    )
            )
        )
    }
}
