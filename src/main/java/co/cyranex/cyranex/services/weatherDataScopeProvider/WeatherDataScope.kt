package co.cyranex.cyranex.services.weatherDataScopeProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

/**
 * Global scope for async weather data operations.
 */
object WeatherDataScope : CoroutineScope {
    /**
     * The context is empty, with no Job to cancel launched work, so launches run on
     * Dispatchers.Default unless given another dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = GlobalScope.coroutineContext
}
