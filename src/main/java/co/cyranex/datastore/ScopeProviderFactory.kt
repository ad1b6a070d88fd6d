/*
 * Exposes one shared ScopeProvider instance, created when the object is first accessed.
 */
package co.cyranex.datastore

object ScopeProviderFactory {
    val get: IScopeProvider = ScopeProvider()
}
