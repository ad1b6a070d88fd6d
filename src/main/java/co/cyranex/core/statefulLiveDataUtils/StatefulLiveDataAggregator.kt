/*
 * Merges several LiveData sources of StatefulData into one StatefulData that holds a list of their
 * success values. Each source's latest value is kept at its own index. Every update runs a pass
 * that decides whether the group is Loading, Error, still waiting or Success.
 */
package co.cyranex.core.statefulLiveDataUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.statefulLiveData.core.StatefulData
import co.cyranex.statefulLiveData.core.putValue

class StatefulLiveDataAggregator<T>(
    listOfStatefulLiveData: List<LiveData<StatefulData<T>>>,
    private val shouldStopOnError: Boolean = true
) : MediatorLiveData<StatefulData<List<T>>>() {

    /**
     * Seeded with each source's value at construction, where null means that source has no value
     * yet.
     */
    private val listOfStatefulData: MutableList<StatefulData<T>?> =
        listOfStatefulLiveData.map { it.value }.toMutableList()

    init {
        listOfStatefulLiveData.forEachIndexed { i, element ->
            addSource(element) {
                listOfStatefulData[i] = it
                computeAggregatorState()
            }
        }
    }

    @Synchronized
    private fun computeAggregatorState() {
        val list = mutableListOf<T>()
        // Entries are checked in source order, so the first Loading or stopping Error decides the
        // result, e.g. [Success, Loading, Error] gives Loading.
        for (statefulData in listOfStatefulData) {
            when (statefulData) {
                is StatefulData.Success -> list.add(statefulData.data)
                is StatefulData.Loading -> {
                    // Loading is not re-emitted while the aggregate already shows it.
                    if (value !is StatefulData.Loading) {
                        putValue(StatefulData.Loading(null))
                    }
                    return
                }
                is StatefulData.Error -> {
                    // When errors do not stop the pass, a failed entry is only logged and left
                    // out, e.g. [Success(a), Error, Success(b)] yields Success([a, b]).
                    if (shouldStopOnError) {
                        putValue(StatefulData.Error(statefulData.throwable))
                        return
                    }
                    else LoggerFactory.get.error(
                        "StatefulLiveDataAggregator",
                        "Error occurred while aggregating stateful live data - ${statefulData.throwable}. Continuing to next element if exists."
                    )
                }
                // A source without a value holds back any emission and keeps the previous
                // aggregate.
                null -> return
            }
        }

        putValue(StatefulData.Success(list.toList()))
    }
}
