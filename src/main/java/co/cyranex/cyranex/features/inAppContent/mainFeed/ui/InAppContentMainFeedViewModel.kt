/*
 * Backs the in-app content main feed screen. It exposes the feed tags as UI models, the premium
 * flag and the paged feed items from the use cases. It turns user actions into tag-feed
 * navigation, deep-link invocation or sharing. Methods that take a fragment use it only as the
 * navigation target or as the source of a context.
 */
package co.cyranex.cyranex.features.inAppContent.mainFeed.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import co.cyranex.cyranex.features.inAppContent.mainFeed.ui.tags.InAppContentTagUIModel
import co.cyranex.cyranex.features.inAppContent.tagFeed.ui.InAppContentTagFeedFragment
import co.cyranex.cyranex.features.premium.domain.IPremiumUseCase
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentUseCase
import co.cyranex.cyranex.utils.shareUtil.OnInAppContentSharedListener
import co.cyranex.cyranex.utils.shareUtil.ShareUtil
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.map

import java.net.URI

private const val TAG = "InAppContentMainFeedViewModel"
class InAppContentMainFeedViewModel(private val inAppContentUseCase: IInAppContentUseCase,
                                    premiumUseCase: IPremiumUseCase)
  : ViewModel() {
    
    /**
     * Built on first access, so the use case is not queried until the tags are needed, and later
     * reads return the same LiveData. Each loaded tag becomes an unselected UI model.
     */
    val feedTags: LiveData<StatefulData<List<InAppContentTagUIModel>>> by lazy {
        inAppContentUseCase.getFeedTags()
            .map { it.map { tag -> InAppContentTagUIModel(tag) } }
    }
    
    val isPremiumUser = premiumUseCase.isPremiumUser()
    
    /**
     * A null or malformed action makes the URI constructor throw. That error, and any failure
     * inside the invoker, is only logged, so the caller gets no signal.
     */
    fun executeDeepLinkIntent(deepLinkAction: String?, fragment: CyraNexFragment) {
        try {
            val deepLinkUri = URI(deepLinkAction)
            ActionInvoker.invoke(deepLinkUri, fragment)
        } catch (e: Exception) {
            LoggerFactory.get.error(TAG, "Error while trying to invoke deep link action - $e")
        }
    }
    
    fun getFeedItemsPagingData() = inAppContentUseCase.getFeedItemsPagingData()
    fun selectTag(inAppContentTagUIModel: InAppContentTagUIModel, fragment: Fragment) {
        InAppContentTagFeedFragment.open(fragment, inAppContentTagUIModel.id, inAppContentTagUIModel.name)
    }
    
    /**
     * Does nothing when the fragment has no context, for example once it is detached.
     */
    fun shareText(shareText: String, fragment: Fragment) {
        fragment.context?.let {
            ShareUtil.shareText(shareText, it, OnInAppContentSharedListener::class.java)
        }
    }
}
