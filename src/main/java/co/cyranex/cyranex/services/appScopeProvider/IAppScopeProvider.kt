/*
 * Exposes one read-only CoroutineScope that implementers supply, for callers to launch coroutines
 * in.
 */
package co.cyranex.cyranex.services.appScopeProvider

import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
interface IAppScopeProvider {
  val appScope: CoroutineScope
}
