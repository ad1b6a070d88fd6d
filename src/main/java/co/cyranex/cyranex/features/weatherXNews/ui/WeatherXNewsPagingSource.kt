/*
 * Feeds news reports to the Paging library with native ad items mixed in. A refresh serves the
 * first page given at construction, and later loads fetch the next page from the repository by its
 * string key. Each load requests ads in parallel on the default dispatcher. resolveFeedPageItems
 * then places one ad every storiesRowsPerAd items and destroys any left over. lastRowCount keeps
 * the spacing going across pages loaded in order.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState

import co.cyranex.cyranex.features.weatherXNews.data.NewsPagedReports
import co.cyranex.cyranex.features.weatherXNews.data.NewsReportsFirstPage
import co.cyranex.cyranex.features.weatherXNews.domain.IWeatherXNewsRepository
import co.cyranex.cyranex.services.ads.domain.AdsBehaviorVersion
import co.cyranex.cyranex.services.ads.domain.IAdServiceProvider
import co.cyranex.cyranex.services.ads.domain.INativeAdService
import co.cyranex.cyranex.services.appContextProvider.IAppContextProvider
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.services.inAppContent.domain.InAppContentFeedAdItem
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

import com.google.android.gms.ads.nativead.NativeAd

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

private const val TAG = "WeatherXNewsPagingSource"

class WeatherXNewsPagingSource(
    private val firstPagedReports: NewsReportsFirstPage,
    private val newsRepository: IWeatherXNewsRepository,
    private val adServiceProvider: IAdServiceProvider,
    appContextProvider: IAppContextProvider,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : PagingSource<String, IInAppContentFeedItem>() {
    companion object {
        /**
         * Only used here to work out how many ads to request per page; it is not passed to the
         * repository.
         */
        const val REPORTS_PER_PAGE_PAGE = 10
    }

    /**
     * Items added since the last ad slot, carried from one page to the next; null until a page
     * with ads has been resolved.
     */
    private var lastRowCount: Int? = null

    /**
     * Created on the first ad request, with the context and the stories ad unit id read from
     * remote config at that moment.
     */
    private val adService by lazy {
        adServiceProvider.getNativeAdService(
            appContextProvider.appContext,
            RemoteConfigManager.config.storiesAdUnitId
        )
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, IInAppContentFeedItem> {
        // A non-refresh load with no key has nothing further to load, so it gets an empty terminal
        // page without touching the repository or ads.
        if (params !is LoadParams.Refresh && params.key == null) {
            return LoadResult.Page(
                data = emptyList(),
                prevKey = null,
                nextKey = null,
                itemsBefore = 0,
                itemsAfter = 0
            )
        }

        return withContext(defaultDispatcher) {
            try {
                var feedItems = listOf<IInAppContentFeedItem>()
                val adsDeferred = async { loadFeedAds() }

                val nextKey = when {
                    // A refresh ignores params.key and always serves the first page given at
                    // construction.
                    params is LoadParams.Refresh -> {
                        feedItems = firstPagedReports.feedItems
                        firstPagedReports.nextPageData
                    }
                    params.key == null -> null
                    else -> {
                        val response = loadFeedItems(params.key!!)
                        // If there is no data, the repository's error is rethrown, or
                        // IllegalStateException if it gave none. The catch below turns it into
                        // LoadResult.Error.
                        feedItems = response.data?.feedItems ?: throw response.error ?: IllegalStateException("No next page data")
                        response.data!!.nextPageData
                    }
                }

                feedItems = resolveFeedPageItems(feedItems, adsDeferred.await())
                LoadResult.Page(
                    data = feedItems,
                    prevKey = null,
                    nextKey = nextKey
                )
            } catch (e: java.lang.Exception) {
                // Exceptions thrown while fetching or merging a page end up here; they are logged
                // with the page key and returned as LoadResult.Error.
                LoggerFactory.get.error(
                    TAG,
                    "An exception occurred while loading weatherx news feed items, pageData: [${params.key}] - $e"
                )
                LoadResult.Error(e)
            }
        }
    }

    override fun getRefreshKey(state: PagingState<String, IInAppContentFeedItem>): String? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Pages from load always have prevKey null, so this returns the anchor page's nextKey;
            // a refresh does not read it anyway.
            anchorPage?.prevKey ?: anchorPage?.nextKey
        }
    }

    private suspend fun loadFeedItems(nextPageKey: String): FeedResponse<NewsPagedReports> {
        return try {
            FeedResponse(
                data = newsRepository.getNewsNextPage(nextPageKey),
                error = null
            )
        } catch (e: java.lang.Exception) {
            FeedResponse(
                data = null,
                error = e
            )
        }
    }

    /**
     * Resumes with an empty list right away when the display version is NoAds or user-triggered
     * ads are off; otherwise it resumes once, from the listener, with the delivered ads wrapped as
     * feed items.
     */
    private suspend fun loadFeedAds(): List<InAppContentFeedAdItem> = suspendCoroutine {
        if (StoriesAdsDisplayVersion.getByRawValueOrDefault(RemoteConfigManager.config.storiesAdsDisplayVersion) == StoriesAdsDisplayVersion.NoAds) {
            it.resume(emptyList())
            return@suspendCoroutine
        }

        if (!AdsBehaviorVersion.shouldShowUserTriggeredAds) {
            it.resume(emptyList())
            return@suspendCoroutine
        }

        // One ad is placed every storiesRowsPerAd items, so a page of REPORTS_PER_PAGE_PAGE items
        // needs this many ads.
        val adsToLoad = (
                REPORTS_PER_PAGE_PAGE / RemoteConfigManager.config.storiesRowsPerAd.toDouble()
                ).roundToInt()

        // With storiesRowsPerAd 4, 10 / 4.0 = 2.5, which roundToInt makes 3 ads.
        adService.preLoadAds(
            adCount = adsToLoad,
            listener = object : INativeAdService.IAdServiceListener {
                override fun onComplete(ads: List<NativeAd>, errors: List<Throwable>) {
                    it.resume(ads.map { ad -> InAppContentFeedAdItem(ad) })
                }
            }
        )
    }

    private fun resolveFeedPageItems(
        feedItems: List<IInAppContentFeedItem>,
        ads: List<InAppContentFeedAdItem>
    ): List<IInAppContentFeedItem> {
        // With no ads the page is returned as is and lastRowCount is left unchanged.
        if (ads.isEmpty()) return feedItems

        val adsItems = ads.toMutableList()
        val resultItems = mutableListOf<IInAppContentFeedItem>()
        val adsDisplayVersion =
            StoriesAdsDisplayVersion.getByRawValueOrDefault(RemoteConfigManager.config.storiesAdsDisplayVersion)
        var adsSkipCounter = lastRowCount ?: 0

        feedItems.forEach { feedItem ->
            resultItems.add(feedItem)

            adsSkipCounter++

            if (adsSkipCounter == RemoteConfigManager.config.storiesRowsPerAd.toInt()) {
                if (adsItems.isNotEmpty() && adsDisplayVersion != StoriesAdsDisplayVersion.NoAds) {
                    // Inserting at lastIndex puts the ad before the item just added; with
                    // storiesRowsPerAd 4, a fresh page becomes items 1, 2, 3, ad, 4.
                    resultItems.add(resultItems.lastIndex, adsItems.removeFirst())
                }
                adsSkipCounter = 0
            }
        }

        if (adsItems.isNotEmpty()) {
            // Ads that found no slot on this page are destroyed to release their native resources.
            adsItems.forEach { it.ad.destroy() }
        }

        // With 4 rows per ad and 10 items, ads go before items 4 and 8 and the counter ends at 2,
        // so the next page's first ad goes before its second item.
        lastRowCount = adsSkipCounter

        return resultItems
    }

    /**
     * Can hold either the success or error.
     */
    private class FeedResponse<T>(val data: T?, val error: Exception?)
}
