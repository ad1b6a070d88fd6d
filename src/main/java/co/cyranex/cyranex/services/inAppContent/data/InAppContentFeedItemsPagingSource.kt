/*
 * Loads pages of in-app content feed items, optionally filtered by tagId and keyed by a next-page
 * string, and mixes native ads into them. Each load fetches the feed page and preloads ads at the
 * same time on the IO dispatcher. resolveFeedPageItems then counts two-column rows and places an
 * ad each time storiesRowsPerAd rows are filled. The row position carries over between pages in
 * lastRowCount and lastRowColumnCount, so ads only line up when pages are resolved in load order.
 * Ads left unplaced are destroyed, and any failure is logged and returned as LoadResult.Error.
 */
package co.cyranex.cyranex.services.inAppContent.data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import co.cyranex.cyranex.features.inAppContent.ui.StoriesAdsDisplayVersion
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.ads.domain.INativeAdService
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedAdItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedItem
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

import com.google.android.gms.ads.nativead.NativeAd

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

private const val TAG = "InAppContentFeedItemsPagingSource"

class InAppContentFeedItemsPagingSource(
    private val tagId: String?,
    private val getInAppContentApi: IGetInAppContentApi,
    private val adServiceProvider: IAdServiceProvider,
    appContextProvider: IAppContextProvider
) : PagingSource<String, IInAppContentFeedItem>() {

    /**
     * Row position left over from the previous resolved page. These stay null until a page with
     * ads has been resolved, and the header rule below uses that null to detect the first page.
     */
    private var lastRowCount: Int? = null
    private var lastRowColumnCount: Int? = null

    /**
     * Built on first use, so the ad unit id is read from remote config only when ads are first
     * requested.
     */
    private val adService: INativeAdService by lazy {
        adServiceProvider.getNativeAdService(appContextProvider.appContext, RemoteConfigManager.config.storiesAdUnitId)
    }

    /**
     * Resolves to an empty list when the display version is NoAds or user-triggered ads are off.
     * Otherwise it suspends until the ad service reports completion, wraps whatever ads arrived
     * and ignores the reported errors.
     */
    private suspend fun loadFeedAds(): List<InAppContentFeedAdItem> =
        suspendCoroutine { continuation ->
            if (StoriesAdsDisplayVersion.getByRawValueOrDefault(RemoteConfigManager.config.storiesAdsDisplayVersion) == StoriesAdsDisplayVersion.NoAds) {
                return@suspendCoroutine continuation.resume(listOf())
            }

            if (!AdsBehaviorVersion.shouldShowUserTriggeredAds) {
                return@suspendCoroutine continuation.resume(listOf())
            }

            // Requests 5 divided by the rows per ad, rounded. For example, 2 rows per ad gives
            // 2.5, which rounds to 3 ads.
            val numberOfRequestedAds = (5.0 / RemoteConfigManager.config.storiesRowsPerAd).roundToInt()
            adService.preLoadAds(numberOfRequestedAds, object : INativeAdService.IAdServiceListener {
                override fun onComplete(ads: List<NativeAd>, errors: List<Throwable>) {
                    continuation.resume(ads.map { ad -> InAppContentFeedAdItem(ad) })
                }
            })
        }

    /**
     * Captures the outcome instead of throwing, so load can await it and rethrow any error itself.
     */
    private suspend fun loadFeedItems(
        nextPageData: String?
    ): FeedResponse =
        try {
            val response = getInAppContentApi.getInAppContentFeedItems(nextPageData, tagId)

            FeedResponse(response, null)
        } catch (exception: Exception) {
            FeedResponse(null, exception)
        }


    /**
     * Items fill rows two at a time. For example, with storiesRowsPerAd 2 and a first page of
     * header, A, B, C: the header fills row 1, A and B fill row 2, and an ad slot opens after B.
     */
    private fun resolveFeedPageItems(
        feedItems: List<InAppContentFeedItem>,
        ads: List<InAppContentFeedAdItem>
    ): List<IInAppContentFeedItem> {
        if (ads.isEmpty()) return feedItems

        val pageItems = mutableListOf<IInAppContentFeedItem>()
        var nextFeedAdIndex = 0
        val storiesAdDisplayVersion = StoriesAdsDisplayVersion.getByRawValueOrDefault(RemoteConfigManager.config.storiesAdsDisplayVersion)
        var currentRowCount = 0 + (lastRowCount ?: 0)
        var currentRowColumnCount = 0 + (lastRowColumnCount ?: 0)

        feedItems.forEachIndexed { itemIndex, item ->
            pageItems.add(item)

            // If this is the first item of a page, and it's a header, we already have two items filled in the row
            if (lastRowColumnCount == null && itemIndex == 0 && item.isHeader) {
                // A header at the start of the first page takes a whole row.
                currentRowColumnCount = 2
            } else {
                currentRowColumnCount++
            }

            if (currentRowColumnCount == 2) {
                currentRowCount++
                currentRowColumnCount = 0
            }

            if (currentRowCount == RemoteConfigManager.config.storiesRowsPerAd.toInt()) {
                // With no ads left, the counter still resets, so the next slot opens another
                // storiesRowsPerAd rows later.
                if (nextFeedAdIndex >= ads.size) {
                    currentRowCount = 0
                    return@forEachIndexed
                }

                when (storiesAdDisplayVersion) {
                    StoriesAdsDisplayVersion.Small -> {
                        // Places the ad before the item just added, so the ad takes that cell. The
                        // displaced item now counts as the first column of the next row.
                        pageItems.add(pageItems.lastIndex, ads[nextFeedAdIndex++])
                        currentRowColumnCount++
                    }
                    StoriesAdsDisplayVersion.Medium, StoriesAdsDisplayVersion.Large -> {
                        // The column count is 0 here because a row has just completed, so the ad
                        // is appended after that row and is not counted.
                        pageItems.add(pageItems.size - currentRowColumnCount, ads[nextFeedAdIndex++])
                    }
                    else -> {}
                }

                currentRowCount = 0
            }
        }

        // We had more ads than places to insert - we don't need them now
        for (i in nextFeedAdIndex until ads.size) {
            // Releases ads that were loaded but found no place on this page.
            ads[i].ad.destroy()
        }

        lastRowCount = currentRowCount
        lastRowColumnCount = currentRowColumnCount

        return pageItems
    }

    /**
     * Feed items and ads are requested together. A feed failure is rethrown and turned into an
     * Error result. prevKey is null, so paging only moves forward.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, IInAppContentFeedItem> =
        withContext(Dispatchers.IO) {
            val pageData = params.key

            try {
                val feedItemsDeferred = async { loadFeedItems(pageData) }
                val adsDeferred = async { loadFeedAds() }

                val feedItemsResult = feedItemsDeferred.await()
                // Falls back to IllegalStateException when neither data nor error is set.
                val pageResponse = feedItemsResult.data ?: throw (feedItemsResult.error ?: IllegalStateException("No feed items data"))

                val feedItems = resolveFeedPageItems(pageResponse.feedItems, adsDeferred.await())
                LoadResult.Page(data = feedItems, prevKey = null, nextKey = pageResponse.nextPageData)
            } catch (exception: Exception) {
                LoggerFactory.get.error(TAG, "An exception occurred while loading in app content feed items, pageData: [$pageData] - $exception")
                LoadResult.Error(exception)
            }

        }

    /**
     * A refresh reloads from the first page. prevKey is always null in pages built here, so
     * starting anywhere later would leave the earlier pages unreachable.
     */
    override fun getRefreshKey(state: PagingState<String, IInAppContentFeedItem>): String? =
        null

    /**
     * As loadFeedItems builds it, holds either data or error, never both.
     */
    class FeedResponse(
        val data: GetInAppContentFeedItemsResponse?,
        val error: Exception?,
    )
}
