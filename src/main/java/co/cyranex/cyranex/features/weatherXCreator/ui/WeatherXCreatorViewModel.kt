/*
 * Holds the state for a creator profile screen. setCreatorId must run first, because
 * getPagedReports and trackPageOpened read the lateinit creatorId and throw if it is unset.
 * Creator details are published through a StateFlow. It starts with a default model, is replaced
 * once the details load, and then has its isFollowing field updated from a follow-state flow.
 */
package co.cyranex.cyranex.features.weatherXCreator.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import co.cyranex.cyranex.features.weatherXCreator.domain.CreatorWeatherReport
import co.cyranex.cyranex.features.weatherXCreator.domain.IWeatherXCreatorUseCase
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.creatorID
import co.cyranex.cyranex.services.analytics.Tracked.source
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class WeatherXCreatorViewModel(
    private val creatorUseCase: IWeatherXCreatorUseCase,
    private val weatherXUseCase: IWeatherXUseCase,
    private val pagedReportsPagingSourceFactory: IWeatherXCreatorReportsPagingSourceFactory
) : ViewModel() {

    /**
     * Each call to setCreatorId overwrites this value and starts another details load, which adds
     * another follow collector.
     */
    private lateinit var creatorId: String

    private val creatorDetailsUIModelMutableFlow by lazy { MutableStateFlow(LayoutWeatherXCreatorDetailsUIModel()) }
    /**
     * Exposes the same instance as the private flow, and its inferred type is MutableStateFlow.
     */
    val creatorDetailsUIModelFlow by lazy { creatorDetailsUIModelMutableFlow }

    fun setCreatorId(creatorId: String) {
        this.creatorId = creatorId
        initializeCreatorDetailsUIModel(viewModelScope)
    }

    /**
     * Each call builds a new Pager with its own cache, so callers should collect one returned flow
     * per screen. The lambda creates a new PagingSource for every refresh. With pageSize 10, the
     * default first load asks for 30 items.
     */
    fun getPagedReports(): Flow<PagingData<CreatorWeatherReport>> {
        return Pager(
            PagingConfig(
                pageSize = 10
            )
        ) { pagedReportsPagingSourceFactory.create(creatorId = creatorId) }
            .flow
            .cachedIn(viewModelScope)
    }

    /**
     * The source may be null and is passed through unchanged.
     */
    fun trackPageOpened(source: String?) {
        Tracked.WeatherX.Events.CreatorProfilePageOpened()
            .creatorID(creatorId)
            .source(source)
            .track()
    }

    /**
     * If getCreatorDetails fails, the error is logged and the flow keeps the default model.
     */
    private fun initializeCreatorDetailsUIModel(scope: CoroutineScope) = scope.launchAndForget {
        try {
            val creatorDetails = creatorUseCase.getCreatorDetails(creatorId)
            creatorDetailsUIModelMutableFlow.value = LayoutWeatherXCreatorDetailsUIModel(creatorDetails)

            // The follow flow receives the follow state that was just loaded, along with the id.
            val isFollowingCreatorFlow =
                weatherXUseCase.getIsFollowingCreatorFlow(creatorId, creatorDetails.isFollowing)

            // Collection runs in viewModelScope until the ViewModel is cleared. copy changes only
            // isFollowing. The empty catch stops updates without logging if the flow fails.
            isFollowingCreatorFlow
                .onEach { creatorDetailsState ->
                    creatorDetailsUIModelMutableFlow.update { it.copy(isFollowing = creatorDetailsState) }
                }
                .catch { }
                .launchIn(viewModelScope)
        } catch (throwable: Throwable) {
            // Only failures from loading details or from getting the follow flow arrive here.
            // Errors raised while the flow is being collected do not.
            LoggerFactory.get.warning(
                "WeatherXCreatorViewModel",
                "Failed to initialize creator details UI model - $throwable"
            )
        }
    }
}
