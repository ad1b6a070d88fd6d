/*
 * Keeps the latest predefined alert types in a stateful flow that starts as Loading.
 * loadPredefinedAlertTypes fetches through the API and publishes Success, or logs the error and
 * publishes Error on any thrown failure. getPredefinedAlertTypes calls the API directly and leaves
 * the flow untouched.
 */
package co.cyranex.cyranex.services.alertTypes.data

import co.cyranex.cyranex.services.alertTypes.domain.IPredefinedAlertTypesRepository
import co.cyranex.cyranex.utils.MutableStatefulFlow
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData

import kotlinx.coroutines.flow.MutableStateFlow

class PredefinedAlertTypesRepository(
    private val predefinedAlertTypesApi: IPredefinedAlertTypesApi
) : IPredefinedAlertTypesRepository {

    override val predefinedAlertTypesResponse =
        MutableStatefulFlow<PredefinedAlertTypesResponse>(StatefulData.Loading())

    override suspend fun loadPredefinedAlertTypes() {
        // Reset to Loading so collectors see a reload in progress even after an earlier Success or
        // Error.
        predefinedAlertTypesResponse.value = StatefulData.Loading()
        try {
            predefinedAlertTypesResponse.value =
                StatefulData.Success(getPredefinedAlertTypes())
        } catch (e: Throwable) {
            LoggerFactory.get.error(
                this::class.java.simpleName,
                "Failed to load predefined alert types - $e"
            )
            predefinedAlertTypesResponse.value = StatefulData.Error(e)
        }
    }

    override suspend fun getPredefinedAlertTypes(): PredefinedAlertTypesResponse =
        predefinedAlertTypesApi.getPredefinedAlertTypes()

}
