package co.cyranex.cyranex.services.inAppContent.domain

import androidx.lifecycle.LiveData
import androidx.paging.PagingData

import co.cyranex.statefulLiveData.core.StatefulData

class InAppContentUseCase(private val inAppContentRepository: IInAppContentRepository) : IInAppContentUseCase {
    /**
     * The repository's feedTags is read on first access, but inAppContentMetadata is captured once
     * when this use case is built.
     */
    override val feedTags by lazy { inAppContentRepository.feedTags }
    override val inAppContentMetadata = inAppContentRepository.inAppContentMetadata
    override fun getFeedItemsPagingData(tagId: String?) = inAppContentRepository.getFeedItemsPagingData(tagId)
    override fun loadInAppContentMetadata() = inAppContentRepository.loadInAppContentMetadata()
}
