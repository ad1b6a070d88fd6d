/*
 * Contract for a source of predefined alert type responses, offered both as an observable flow and
 * through suspend calls.
 */
package co.cyranex.cyranex.services.alertTypes.domain

import co.cyranex.cyranex.services.alertTypes.data.PredefinedAlertTypesResponse
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

interface IPredefinedAlertTypesRepository {
    val predefinedAlertTypesResponse: Flow<StatefulData<PredefinedAlertTypesResponse>>

    suspend fun loadPredefinedAlertTypes()
    suspend fun getPredefinedAlertTypes(): PredefinedAlertTypesResponse
}
