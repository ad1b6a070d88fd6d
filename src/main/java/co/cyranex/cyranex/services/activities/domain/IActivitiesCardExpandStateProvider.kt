package co.cyranex.cyranex.services.activities.domain

/**
 * Responsible for the state of the user's preferences of activities card expanded state.
 */
interface IActivitiesCardExpandStateProvider {
    /** @return whether the activities card is expanded */
    suspend fun isActivitiesCardExpanded(): Boolean

    /** @param isExpanded whether the activities card is expanded */
    fun setIsActivitiesCardExpanded(isExpanded: Boolean)
}
