/*
 * Sealed contract for types that carry a remote string key.
 */
package co.cyranex.cyranex.services.remoteConfig

sealed interface  RemoteStringKey {
    val key:String
}
