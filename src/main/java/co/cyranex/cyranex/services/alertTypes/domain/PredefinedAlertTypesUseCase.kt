/*
 * Exposes predefined alert types from the repository as a stateful flow of type lists, and passes
 * load and one-shot fetch requests on to the repository, which owns the data.
 */
package co.cyranex.cyranex.services.alertTypes.domain

import co.cyranex.cyranex.services.alertTypes.data.PredefinedAlertTypesResponse
import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

class PredefinedAlertTypesUseCase(
    private val predefinedAlertTypesRepository: IPredefinedAlertTypesRepository
) : IPredefinedAlertTypesUseCase {
    /**
     * On success, a null response becomes an empty list, so observers never receive null.
     */
    override val predefinedAlertTypes = predefinedAlertTypesRepository.predefinedAlertTypesResponse.mapSuccess {
        it?.types ?: emptyList()
    }

    override suspend fun loadPredefinedAlertTypes() {
        predefinedAlertTypesRepository.loadPredefinedAlertTypes()
    }

    override suspend fun getPredefinedAlertTypes() = predefinedAlertTypesRepository.getPredefinedAlertTypes().types

}
