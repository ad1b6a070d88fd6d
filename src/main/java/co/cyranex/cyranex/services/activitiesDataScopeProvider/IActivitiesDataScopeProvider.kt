package co.cyranex.cyranex.services.activitiesDataScopeProvider

import kotlinx.coroutines.CoroutineScope

/**
 * Abstracts the coroutine scope used for activities data work behind an interface.
 */
interface IActivitiesDataScopeProvider {
    fun getActivitiesDataScope(): CoroutineScope
}
