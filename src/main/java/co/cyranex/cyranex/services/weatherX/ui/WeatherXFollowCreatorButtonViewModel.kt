/*
 * Holds the creator identity and a follow-state flow for the follow button; initializeForCreator
 * fills them in asynchronously on the view model scope, and the listener reads them afterward.
 */
package co.cyranex.cyranex.services.weatherX.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.cyranex.cyranex.services.weatherX.domain.IWeatherXUseCase
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow

private const val TAG = "WeatherXFollowCreatorButtonViewModel"

class WeatherXFollowCreatorButtonViewModel(private val weatherXUseCase: IWeatherXUseCase) : ViewModel() {

    /**
     * These lateinit fields throw if they are read before the launched job assigns them, or after
     * initialization failed.
     */
    lateinit var isFollowingCreatorFlow: StateFlow<Boolean>
    lateinit var creatorId: String
    lateinit var creatorName: String

    fun initializeForCreator(
        creatorId: String,
        creatorName: String,
        initialIsFollowing: Boolean = false
    ): Job = viewModelScope.launchAndForget {
        try {
            this@WeatherXFollowCreatorButtonViewModel.creatorId = creatorId
            this@WeatherXFollowCreatorButtonViewModel.creatorName = creatorName
            isFollowingCreatorFlow = weatherXUseCase.getIsFollowingCreatorFlow(creatorId, initialIsFollowing)
        } catch (exception: Throwable) {
            // Cancellation ends the job silently, while any other failure is only logged, so later
            // fields may stay unassigned.
            if (exception.isCoroutineCancellationException()) {
                return@launchAndForget
            }
            LoggerFactory.get.warning(TAG, "Failed to initialize for creator $creatorId - $exception")
        }
    }

}
