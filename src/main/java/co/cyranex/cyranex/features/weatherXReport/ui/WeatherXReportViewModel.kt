/*
 * Holds the report screen's ids and follow state, and forwards report events and share actions to
 * the WeatherX use case and ActionInvoker. setReportParameters must run first, because it stores
 * the ids that every other method reads. It also starts copying the use case's follow-state flow
 * into isFollowingCreatorFlow, which holds null until the first emission.
 */
package co.cyranex.cyranex.features.weatherXReport.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.ShareReportActionMatcher
import co.cyranex.cyranex.services.connectivity.domain.IConnectivityUseCase
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.CoroutineContext

class WeatherXReportViewModel(
    private val weatherXUseCase: IWeatherXUseCase,
    private val connectivityUseCase: IConnectivityUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : ViewModel() {

    /**
     * Set only through setReportParameters; the fragment reads it for scroll events.
     */
    lateinit var reportId: String
        private set

    private lateinit var creatorId: String

    /**
     * null means the follow state is not known yet, and the fragment then leaves isFollowing out
     * of the URL.
     */
    private val isFollowingCreatorMutableFlow by lazy { MutableStateFlow<Boolean?>(null) }
    val isFollowingCreatorFlow by lazy { isFollowingCreatorMutableFlow.asStateFlow() }

    /**
     * Emits on each change to online connectivity, as reported by the connectivity use case.
     */
    val onNewOnlineConnectivityEventBus = connectivityUseCase.onChangeToOnlineConnectivityEventBus

    /**
     * Wraps the text with the report and creator ids in a share scheme and hands it to
     * ActionInvoker with the given fragment.
     */
    fun shareText(shareText: String, fragment: Fragment) {
        ActionInvoker.invoke(
            ShareReportActionMatcher.createSchemeWithData(
                shareText = shareText,
                reportId = reportId,
                creatorId = creatorId
            ), fragment
        )
    }

    fun setReportParameters(reportId: String, creatorId: String, isFollowing: Boolean) {
        this.reportId = reportId
        this.creatorId = creatorId
        this.initializeIsFollowingCreatorFlow(viewModelScope, isFollowing)

    }

    fun reportViewed() {
        weatherXUseCase.reportViewed(reportId, creatorId)
    }

    fun reportPageOpened(source: String?) {
        // Runs on defaultDispatcher, which is Dispatchers.Default unless another context is passed
        // to the constructor.
        viewModelScope.launchAndForget(defaultDispatcher) {
            weatherXUseCase.reportPageOpened(reportId, creatorId, source)
        }
    }

    private fun initializeIsFollowingCreatorFlow(scope: CoroutineScope, isFollowing: Boolean) {
        scope.launchAndForget {
            try {
                // Seeds the use case with the follow state read from the URL, and each emitted
                // value replaces the state flow's value. A failure inside the flow is logged by
                // catch and ends the collection, while the outer try covers only building and
                // launching the flow.
                weatherXUseCase.getIsFollowingCreatorFlow(creatorId, isFollowing)
                    .onEach { isFollowingCreatorMutableFlow.value = it }
                    .catch { e ->
                        LoggerFactory.get.warning(
                            "WeatherXReportViewModel",
                            "Is following creator flow failed - $e"
                        )
                    }
                    .launchIn(viewModelScope)
            } catch (e: Throwable) {
                if (e.isCoroutineCancellationException())
                    return@launchAndForget

                LoggerFactory.get.warning(
                    "WeatherXReportViewModel",
                    "Failed to initialize is following creator flow - $e"
                )
            }
        }
    }
}
