/*
 * Named coroutine scope whose context is always read from GlobalScope, so it is not bound to any
 * lifecycle.
 */
package co.cyranex.cyranex.features.storms.data

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

object GlobalStormsScope : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = GlobalScope.coroutineContext
}
