/*
 * Ranks the repository's queued locations by how often each occurs, most frequent first; new
 * locations go straight to the repository's queue.
 */
package co.cyranex.cyranex.services.frequentLocations.domain

import co.cyranex.cyranex.services.locations.domain.Location

class FrequentLocationsUseCase(
    private val frequentLocationsRepository: IFrequentLocationsRepository
) : IFrequentLocationsUseCase {

    override val frequentLocations: List<Location> get() {
        val frequencies: MutableMap<Location, Int> = mutableMapOf()
        frequentLocationsRepository.locationQueue.forEach {
            if (frequencies.containsKey(it)) {
                frequencies[it] = frequencies[it]!! + 1
            } else {
                frequencies[it] = 1
            }
        }
        // Ties keep first-seen order (insertion-ordered map, stable sort), so queue A, B, B yields
        // B, A.
        return frequencies.toList().sortedByDescending { it.second }.map { it.first }
    }

    override fun updateFrequentLocationsWith(location: Location) {
        frequentLocationsRepository.updateLocationQueueWith(location)
    }
}
