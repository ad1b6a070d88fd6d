/*
 * Default provider that always returns the GlobalStormsScope object.
 */
package co.cyranex.cyranex.features.storms.data

import kotlinx.coroutines.CoroutineScope

class GlobalStormsScopeProvider : IGlobalStormsScopeProvider {
    override val scope: CoroutineScope
        get() = GlobalStormsScope
}
