/*
 * Supplies the coroutine scope that the global storms request runs in.
 */
package co.cyranex.cyranex.features.storms.data

import kotlinx.coroutines.CoroutineScope

interface IGlobalStormsScopeProvider {
    val scope: CoroutineScope
}
