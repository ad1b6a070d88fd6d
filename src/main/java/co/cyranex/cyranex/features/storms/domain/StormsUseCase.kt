/*
 * Passes storm requests through to an IStormsRepository: it shares the repository's global storms
 * Flow and load trigger, and reduces a coordinate's forecast stream to each result's viewModel.
 */
package co.cyranex.cyranex.features.storms.domain

import co.cyranex.cyranex.utils.mapSuccess
import co.cyranex.core.common.Coordinate
import co.cyranex.statefulLiveData.core.StatefulData
import kotlinx.coroutines.flow.Flow

class StormsUseCase(
    private val stormsRepository: IStormsRepository
) : IStormsUseCase {

    /**
     * Fetched once at construction, so every globalStorms reader gets this same Flow instance.
     */
    override val globalStorms: Flow<StatefulData<List<Storm>>> = stormsRepository.globalStorms

    /**
     * The return type is inferred from the repository call, so changing it there changes this
     * override too.
     */
    override fun loadGlobalStorms() = stormsRepository.loadGlobalStorms()

    /**
     * Mapping goes through mapSuccess, so only successful results are turned into viewModel
     * values.
     */
    override fun getStormForecastDataFor(coordinate: Coordinate): Flow<StatefulData<StormForecastData?>> =
        stormsRepository.getSpecificStormForecastFor(coordinate).mapSuccess { it.viewModel }

}
