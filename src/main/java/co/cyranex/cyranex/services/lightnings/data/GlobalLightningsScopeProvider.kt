/*
 * Implements IGlobalLightningsScopeProvider by always returning the GlobalLightningsScope
 * singleton.
 */
package co.cyranex.cyranex.services.lightnings.data

import kotlinx.coroutines.CoroutineScope

class GlobalLightningsScopeProvider : IGlobalLightningsScopeProvider {
    override val scope: CoroutineScope
        get() = GlobalLightningsScope
}
