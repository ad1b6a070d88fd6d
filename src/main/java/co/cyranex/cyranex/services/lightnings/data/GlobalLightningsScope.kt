/*
 * Provides a singleton CoroutineScope that reuses GlobalScope's context, so its coroutines are not
 * tied to any lifecycle.
 */
package co.cyranex.cyranex.services.lightnings.data

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

object GlobalLightningsScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = GlobalScope.coroutineContext
}
