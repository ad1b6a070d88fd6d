/*
 * Holds the article screen's analytics ID and carries out the actions the fragment and its page
 * script request. Deep links go to ActionInvoker, external URLs to the injected launcher, and
 * share text to ShareUtil.
 */
package co.cyranex.cyranex.features.inAppContent.article.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.webUrlLauncher.domain.IWebUrlLauncherUseCase
import co.cyranex.cyranex.utils.shareUtil.OnInAppContentSharedListener
import co.cyranex.cyranex.utils.shareUtil.ShareUtil

class InAppContentArticleViewModel(
    private val webUrlLauncherUseCase: IWebUrlLauncherUseCase
) : ViewModel() {

    /**
     * Empty until the fragment reads its argument. Because it lives in the ViewModel, it outlives
     * fragment recreation on a configuration change.
     */
    var feedItemAnalyticsId: String = ""

    fun executeDeepLinkIntent(
        deepLinkActionString: String?,
        fragment: CyraNexFragment
    ) {
        // A null action string is dropped before reaching ActionInvoker.
        if (deepLinkActionString == null)
            return

        ActionInvoker.invoke(
            schemeString = deepLinkActionString,
            fragment = fragment
        )
    }

    fun loadUrlExternally(externalUrl: String, context: Context) {
        webUrlLauncherUseCase.launch(externalUrl,context)
    }
    
    fun shareText(shareText:String, fragment: Fragment) {
        // A detached fragment has no context, so sharing then does nothing.
        fragment.context?.let { context ->
            ShareUtil.shareText(text = shareText, context = context,
                    onSharedListenerClass = OnInAppContentSharedListener::class.java)
        }
    }

}
