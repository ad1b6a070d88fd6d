/*
 * Serves in-app content to the UI as LiveData: feed tags, metadata and paged feed items. Feed tags
 * are fetched once, on the IO dispatcher in the app scope, the first time they are read. Metadata
 * is observed from the data store, but it is only fetched when loadInAppContentMetadata asks the
 * store for it. Paged items are cached per tag, both in a map and in the app scope, so repeated
 * calls for one tag share one stream.
 */
package co.cyranex.cyranex.services.inAppContent.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.appScopeProvider.IAppScopeProvider
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentRepository
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentMetadata
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentTag
import co.cyranex.core.concurrent.ConcurrentEventHandler
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.datastore.IDataStore
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.StatefulLiveDataTypeMismatchException
import co.cyranex.statefulLiveData.core.mutableStatefulLiveDataOf
import co.cyranex.statefulLiveData.core.putData
import co.cyranex.statefulLiveData.core.putError
import co.cyranex.statefulLiveData.core.putLoading
import kotlinx.coroutines.Dispatchers

private const val TAG = "InAppContentRepository"

class InAppContentRepository(
    private val appScopeProvider: IAppScopeProvider,
    private val getInAppContentApi: IGetInAppContentApi,
    private val appContextProvider: IAppContextProvider,
    private val dataStore: IDataStore,
    private val inAppContentMetadataDataDescriptorProvider: InAppContentMetadataDataDescriptorProvider,
    private val adServiceProvider: IAdServiceProvider
) : IInAppContentRepository {
    /**
     * A null tag id is a key of its own, so the untagged feed is cached like any tagged one.
     */
    private val tagToPagingDataMap = mutableMapOf<String?, LiveData<PagingData<IInAppContentFeedItem>>>()
    /**
     * Lazy, so the network load starts only on first access. The value starts as Loading, and the
     * launched job replaces it with the tags or with an error.
     */
    private val feedTags by lazy {
        mutableStatefulLiveDataOf<List<InAppContentTag>>(StatefulData.Loading()).also { feedTagsStatefulLiveData ->
            loadInAppContentFeedTagsIntoLiveData(feedTagsStatefulLiveData)
        }
    }

    override fun getFeedTags(): LiveData<StatefulData<List<InAppContentTag>>> = feedTags

    // Maps the untyped stored data to typed metadata, reporting a type mismatch as an error
    private val inAppContentMetadata: LiveData<StatefulData<InAppContentMetadata?>> =
        dataStore.observeAnyData(InAppContentMetadataDataDescriptor.dataStoreKey).switchMap { data ->
            MutableLiveData<StatefulData<InAppContentMetadata?>>().also { output ->
                when (data) {
                    is StatefulData.Success -> {
                        val successData = data.data
                        // A Success holding anything other than metadata, including null, becomes
                        // a type-mismatch error instead of a failed cast.
                        when (successData is InAppContentMetadata) {
                            true -> output.putData(successData as InAppContentMetadata)
                            false -> output.putError(StatefulLiveDataTypeMismatchException(InAppContentMetadata::class.java, data.data))
                        }
                    }
                    is StatefulData.Loading -> output.putLoading { data.loadingData }
                    is StatefulData.Error -> output.putError(data.throwable)
                }
            }
        }

    override fun getInAppContentMetadata(): LiveData<StatefulData<InAppContentMetadata?>> = inAppContentMetadata

    /**
     * The handler's exception callback logs the failure and posts it, so a failed fetch leaves the
     * tags in an Error state instead of Loading.
     */
    private fun createLoadFeedTagsEventHandler(feedTagsStatefulLiveData: MutableLiveData<StatefulData<List<InAppContentTag>>>) =
        ConcurrentEventHandler(
            exceptionHandler = { _, throwable ->
                LoggerFactory.get.error(TAG, "An exception occurred while loading in app content tags - $throwable")
                feedTagsStatefulLiveData.putError(throwable)
            }
        )

    private fun loadInAppContentFeedTagsIntoLiveData(feedTagsStatefulLiveData: MutableLiveData<StatefulData<List<InAppContentTag>>>) {
        appScopeProvider.appScope.launchAndForget(Dispatchers.IO + createLoadFeedTagsEventHandler(feedTagsStatefulLiveData)) {
            val feedTagsResponse = getInAppContentApi.getInAppContentFeedTags()
            // Only the tags list from the response is kept.
            feedTagsStatefulLiveData.putData(feedTagsResponse.tags)
        }
    }

    /**
     * On a miss, this builds a pager that loads 10 items for the first page and for each later
     * page. The factory makes a new paging source whenever paging needs one. cachedIn on the app
     * scope keeps loaded pages across observers. Storing the result in the map means a later call
     * with the same tag, null included, gets this stream back instead of a new pager.
     */
    override fun getFeedItemsPagingData(tagId: String?) =
        tagToPagingDataMap[tagId] ?: Pager(
            config = PagingConfig(
                pageSize = PAGE_SIZE,
                initialLoadSize = PAGE_SIZE
            ),
            pagingSourceFactory = { InAppContentFeedItemsPagingSource(tagId, getInAppContentApi, adServiceProvider, appContextProvider) }
        )
            .liveData.cachedIn(appScopeProvider.appScope)
            .also { pagingData -> tagToPagingDataMap[tagId] = pagingData }

    /**
     * Only starts the request. The result arrives through getInAppContentMetadata, which observes
     * the same data store key.
     */
    override fun loadInAppContentMetadata() {
        dataStore.requestData(inAppContentMetadataDataDescriptorProvider.get)
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
