package co.cyranex.cyranex.features.activityForecast.ui

import co.cyranex.cyranex.services.activities.domain.ActivityState

/**
 * Gives each activity state a bar height that falls in equal steps from HIGHEST_PERCENTAGE, in the
 * map's iteration order.
 */
class ActivityStatePercentages(statesMetadata: Map<String, ActivityState>) {
    private val statePercentages: Map<String, Double>
    val lowestPercentage: Double

    init {
        val percentageGap: Double =
            HIGHEST_PERCENTAGE / statesMetadata.size
        var percentageIndex: Int = 0
        var lowestValue: Double? = null
        // With four states the values are HIGHEST, 3/4, 1/2 and 1/4 of it. The last one becomes
        // the lowest.
        statePercentages = statesMetadata.mapValues { entry ->
            val value = HIGHEST_PERCENTAGE - percentageIndex * percentageGap
            lowestValue = value
            percentageIndex += 1
            value
        }
        // An empty map never runs the lambda, so the default is used.
        lowestPercentage = lowestValue ?: DEFAULT_LOWEST_PERCENTAGE
    }

    /**
     * Unknown ids fall back to the lowest height.
     */
    fun getPercentagesFor(stateId: String): Double =
        statePercentages[stateId] ?: lowestPercentage
}
