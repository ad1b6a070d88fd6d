/*
 * Contract for any implementer to supply a single CoroutineScope for launching coroutines.
 */
package co.cyranex.cyranex.services.scopeProvider

import kotlinx.coroutines.CoroutineScope

interface IScopeProvider {
    val scope: CoroutineScope
}
