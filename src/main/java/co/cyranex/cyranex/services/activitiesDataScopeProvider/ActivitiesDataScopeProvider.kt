package co.cyranex.cyranex.services.activitiesDataScopeProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlin.coroutines.CoroutineContext

/**
 * Global scope for async activities data operations.
 */
object ActivitiesDataScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = GlobalScope.coroutineContext
}

/**
 * Always hands out the same process-wide ActivitiesDataScope object.
 */
class ActivitiesDataScopeProvider : IActivitiesDataScopeProvider {
    override fun getActivitiesDataScope(): CoroutineScope = ActivitiesDataScope
}
