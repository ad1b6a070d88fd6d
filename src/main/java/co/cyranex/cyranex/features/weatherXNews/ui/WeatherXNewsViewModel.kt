/*
 * Loads the first page of news and splits it into a header list and a paged feed, and exposes a
 * content-type state for the screen. loadNewsFirstPageIfHeaderWasNotAlreadyLoaded starts a load,
 * either when called directly or on each switch to online connectivity once
 * observeOnChangeToOnlineConnectivity has run. A load sets Loading first and sets Error on
 * failure; on success it replaces the feed's pager flow and then the header list. The header list
 * is re-mapped each time the follow-state flow for its creators emits.
 */
package co.cyranex.cyranex.features.weatherXNews.ui

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import co.cyranex.cyranex.features.weatherXNews.data.NewsReportsFirstPage
import co.cyranex.cyranex.features.weatherXNews.domain.IWeatherXNewsUseCase
import co.cyranex.cyranex.features.weatherXReportCard.data.WeatherReportUIModel
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.inAppContent.domain.IInAppContentFeedItem
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlin.coroutines.CoroutineContext

class WeatherXNewsViewModel(
    private val weatherXNewsUseCase: IWeatherXNewsUseCase,
    private val weatherXUseCase: IWeatherXUseCase,
    private val pagedReportsPagingSourceFactory: IWeatherXNewsPagingSourceFactory,
    private val connectivityUseCase: IConnectivityUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {
    /**
     * Stays uninitialized until the first load; the isInitialized check tells whether any load has
     * ever started.
     */
    lateinit var loadFirstPageJob: Job
    /**
     * Null means no header has been loaded yet, either because no load has started or because the
     * last load failed or is still running.
     */
    private val mutableHeaderFlow = MutableStateFlow<List<WeatherReportUIModel>?>(null)
    /**
     * Must be declared after mutableHeaderFlow, because property initializers run in declaration
     * order and this one reads that flow.
     */
    private val _headerFlow = combineHeaderItemsWithFollowState()
    val headerFlow: StateFlow<List<WeatherReportUIModel>?>
        get() = _headerFlow

    private val mutableFeedFlow =
        MutableStateFlow<Flow<PagingData<IInAppContentFeedItem>>>(emptyFlow())
    /**
     * flatMapLatest stops collecting the previous pager flow whenever a new one is set, so only
     * the latest load feeds the UI.
     */
    private val _feedFlow = mutableFeedFlow.flatMapLatest { it }
    val feedFlow: Flow<PagingData<IInAppContentFeedItem>>
        get() = _feedFlow

    private val mutableContentTypeFlow = MutableStateFlow(WeatherXNewsContentType.Loading)
    val contentTypeFlow: Flow<WeatherXNewsContentType>
        get() = mutableContentTypeFlow

    fun observeOnChangeToOnlineConnectivity() {
        // The catch only logs the error, and the flow ends after it, so later online events are no
        // longer observed.
        connectivityUseCase.onChangeToOnlineConnectivityEventBus
            .onEach { loadNewsFirstPageIfHeaderWasNotAlreadyLoaded() }
            .catch { LoggerFactory.get.warning(TAG, "Failed to observe on change to online connectivity - $it") }
            .launchIn(viewModelScope)
    }

    fun setContentType(contentType: WeatherXNewsContentType) {
        mutableContentTypeFlow.value = contentType
    }

    fun loadNewsFirstPageIfHeaderWasNotAlreadyLoaded() {
        // Because headerFlow is shared WhileSubscribed, its value stays null when nothing collects
        // it. A load that is still running also leaves it null, since the header is set only at
        // the end of a successful load.
        if (!::loadFirstPageJob.isInitialized || headerFlow.value == null)
            loadFirstPageJob = loadNewsFirstPage()
    }

    private fun loadNewsFirstPage(): Job {
        // This runs synchronously, before the coroutine starts, so observers see Loading at once.
        setContentType(WeatherXNewsContentType.Loading)
        return viewModelScope.launchAndForget(defaultDispatcher) {
            try {
                val firstPageWithFeatures = weatherXNewsUseCase.getNewsFirstPage()
                // The feed is set before the header. Neither is touched on failure.
                mutableFeedFlow.value = getPagedReports(firstPageWithFeatures)
                mutableHeaderFlow.value = firstPageWithFeatures.headerItems.map {
                    WeatherReportUIModel(it)
                }
            } catch (throwable: Throwable) {
                // A cancellation, for example when viewModelScope is cleared, ends the load
                // without a warning and without switching to Error.
                if (throwable.isCoroutineCancellationException())
                    return@launchAndForget
                LoggerFactory.get.warning(TAG, "Failed while loading news first page - $throwable")
                setContentType(WeatherXNewsContentType.Error)
            }
        }
    }

    /**
     * Combines the header items with the follow state (so updating the follow state will only
     * update the follow state of the header items)
     */
    private fun combineHeaderItemsWithFollowState() = mutableHeaderFlow
        .flatMapLatest { headerUIModel ->
            withContext(defaultDispatcher) {
                // Emitting null keeps headerFlow null until a real header list arrives.
                if (headerUIModel == null)
                    return@withContext MutableStateFlow(null)
                // Seeds the follow lookup with each item's current state. With duplicate
                // creatorIds, associate keeps the last item's value.
                val creatorIsFollowingMap =
                    headerUIModel.associate { it.creatorId to it.isFollowing }
                weatherXUseCase.getIsFollowingCreatorsFlow(creatorIsFollowingMap)
                    .mapLatest { isFollowingMap ->
                        return@mapLatest applyHeaderItemsNewFollowState(
                            headerUIModels = headerUIModel,
                            isFollowingMap = isFollowingMap
                        )
                    }
            }
        }
        .catch {
            LoggerFactory.get.warning(
                TAG,
                "Failed to combine header items with follow state - $it"
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)


    /**
     * Applies the new follow state to the provided header items
     *
     * Items whose follow state didn't change are kept as the same instance
     */
    @VisibleForTesting
    fun applyHeaderItemsNewFollowState(
        headerUIModels: List<WeatherReportUIModel>,
        isFollowingMap: Map<String, Boolean>
    ) = headerUIModels.map {
        // Example: an item with isFollowing=false and a map entry of true is copied with true. An
        // item whose creatorId is missing from the map is returned unchanged.
        val isFollowingUpdatedValue = isFollowingMap[it.creatorId] ?: it.isFollowing
        if (isFollowingUpdatedValue != it.isFollowing)
            return@map it.copy(isFollowing = isFollowingUpdatedValue)
        return@map it
    }

    /**
     * Each load builds a new Pager whose paging source starts from the already-fetched first page.
     * cachedIn keeps the loaded pages in viewModelScope.
     */
    private fun getPagedReports(firstPagedReports: NewsReportsFirstPage) = Pager(
        config = PagingConfig(pageSize = LOAD_SIZE)
    ) {
        pagedReportsPagingSourceFactory.create(firstPagedReports)
    }.flow.cachedIn(viewModelScope)

    companion object {
        private const val TAG = "WeatherXNewsViewModel"

        /**
         * The page size used for the paged news feed.
         */
        private const val LOAD_SIZE = 10
    }
}
