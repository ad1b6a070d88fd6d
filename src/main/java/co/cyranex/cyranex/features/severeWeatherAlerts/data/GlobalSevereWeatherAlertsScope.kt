package co.cyranex.cyranex.features.severeWeatherAlerts.data

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

/**
 * This scope keeps the global severe alerts loading running also if the UI disappears.
 */
object GlobalSevereWeatherAlertsScope : CoroutineScope {
    /**
     * GlobalScope's context has no parent job, so loading here is not cancelled with any screen.
     */
    override val coroutineContext: CoroutineContext
        get() = GlobalScope.coroutineContext
}
