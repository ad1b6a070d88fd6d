/*
 * Passes each in-app content request straight to the injected repository: feed tags, content
 * metadata, paged feed items for an optional tag, and a metadata load. Arguments and results are
 * not changed.
 */
package co.cyranex.cyranex.services.inAppContent.domain

import androidx.lifecycle.LiveData
import androidx.paging.PagingData

import co.cyranex.statefulLiveData.core.StatefulData

class InAppContentUseCase(private val inAppContentRepository: IInAppContentRepository) : IInAppContentUseCase {
    override fun getFeedTags() = inAppContentRepository.getFeedTags()
    override fun getInAppContentMetadata() = inAppContentRepository.getInAppContentMetadata()
    override fun getFeedItemsPagingData(tagId: String?) = inAppContentRepository.getFeedItemsPagingData(tagId)
    override fun loadInAppContentMetadata() = inAppContentRepository.loadInAppContentMetadata()
}
