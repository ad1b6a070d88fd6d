/*
 * Holds one PersistableDataInterceptor instance, created once and shared through get.
 */
package co.cyranex.datastore.dataInterceptors

internal object PersistableDataInterceptorFactory {
  val get: IDataInterceptor = PersistableDataInterceptor()
}
