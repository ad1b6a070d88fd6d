/*
 * Abstracts which CoroutineScope the lightnings code runs in, so implementations can supply
 * different scopes.
 */
package co.cyranex.cyranex.services.lightnings.data

import kotlinx.coroutines.CoroutineScope

interface IGlobalLightningsScopeProvider {
    val scope: CoroutineScope
}
