/*
 * Declares the data contract for in-app content: a separate call to load metadata, getters that
 * return metadata and feed tags as StatefulData LiveData, and a LiveData of paged feed items for
 * an optional tagId.
 */
package co.cyranex.cyranex.services.inAppContent.domain

import androidx.lifecycle.LiveData
import androidx.paging.PagingData

import co.cyranex.statefulLiveData.core.StatefulData

interface IInAppContentRepository {
    fun loadInAppContentMetadata()
    fun getInAppContentMetadata(): LiveData<StatefulData<InAppContentMetadata?>>
    fun getFeedTags(): LiveData<StatefulData<List<InAppContentTag>>>
    fun getFeedItemsPagingData(tagId: String? = null): LiveData<PagingData<IInAppContentFeedItem>>
}
