/*
 * Sealed base for Firebase errors, each carrying a fixed message string.
 */
package co.cyranex.cyranex.services.firebase

sealed class FirebaseException(override val message:String): Exception()
