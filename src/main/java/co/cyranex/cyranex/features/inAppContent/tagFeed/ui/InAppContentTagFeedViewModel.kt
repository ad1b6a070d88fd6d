/*
 * Holds the tag and premium status for the tag feed screen and forwards the screen's actions to
 * shared services. Paging data comes from the content use case by tag id, deep links go to
 * ActionInvoker, and sharing goes to ShareUtil.
 */
package co.cyranex.cyranex.features.inAppContent.tagFeed.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentUseCase
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentTag
import co.cyranex.cyranex.utils.shareUtil.OnInAppContentSharedListener
import co.cyranex.cyranex.utils.shareUtil.ShareUtil
import co.cyranex.statefulLiveData.core.StatefulData

class InAppContentTagFeedViewModel(
    private val inAppContentUseCase: IInAppContentUseCase,
    premiumUseCase: IPremiumUseCase
) : ViewModel() {

    /**
     * The fragment must set this before getFeedItemsPagingData is called. Reading an unset
     * lateinit property throws.
     */
    lateinit var inAppContentTag: InAppContentTag
    /**
     * Obtained once when the view model is built, and kept while the fragment's views are
     * recreated.
     */
    val isPremiumUser: LiveData<StatefulData<Boolean>> = premiumUseCase.isPremiumUser()

    fun executeDeepLinkIntent(deepLinkAction: String, fragment: CyraNexFragment) {
        ActionInvoker.invoke(deepLinkAction, fragment)
    }

    fun getFeedItemsPagingData(): LiveData<PagingData<IInAppContentFeedItem>> =
        inAppContentUseCase.getFeedItemsPagingData(inAppContentTag.tagId)

    fun shareText(shareText: String, fragment: Fragment) {
        // Sharing is skipped when the fragment is no longer attached
        fragment.context?.let {
            ShareUtil.shareText(shareText, it, OnInAppContentSharedListener::class.java)
        }
    }
}
