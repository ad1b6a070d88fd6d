/*
 * Mirrors the repository contract method for method at the use-case layer, with the same
 * StatefulData-wrapped metadata and tags and the same tag-scoped paged feed items.
 */
package co.cyranex.cyranex.services.inAppContent.domain

import androidx.lifecycle.LiveData
import androidx.paging.PagingData

import co.cyranex.statefulLiveData.core.StatefulData

interface IInAppContentUseCase {
    fun loadInAppContentMetadata()
    fun getInAppContentMetadata(): LiveData<StatefulData<InAppContentMetadata?>>
    fun getFeedTags(): LiveData<StatefulData<List<InAppContentTag>>>
    fun getFeedItemsPagingData(tagId: String? = null): LiveData<PagingData<IInAppContentFeedItem>>
}
