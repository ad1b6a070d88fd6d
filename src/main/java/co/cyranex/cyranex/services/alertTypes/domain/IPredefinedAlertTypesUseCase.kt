/*
 * Mirrors the repository contract, but exposes a list of PredefinedAlertType values rather than
 * the whole response object.
 */
package co.cyranex.cyranex.services.alertTypes.domain

import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

interface IPredefinedAlertTypesUseCase {
    val predefinedAlertTypes: Flow<StatefulData<List<PredefinedAlertType>>>

    suspend fun loadPredefinedAlertTypes()
    suspend fun getPredefinedAlertTypes(): List<PredefinedAlertType>
}
