// Stand-in for Firebase Auth (com.google.firebase.auth), which no registry here serves: anonymous
// sign-in makes a local user with a random id, kept for the life of the process; nothing goes over
// the network.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Base64
import java.util.UUID

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    /**
     * Keeps the user that is already signed in, as Firebase does; otherwise makes a new one.
     */
    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser ?: FirebaseUser(UUID.randomUUID().toString().replace("-", "")).also { currentUser = it }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/**
 * idToken is an unsigned JWT (alg "none") whose payload carries the uid as "sub" and "user_id"; the
 * Firebase Functions stand-in sends it as the bearer token of each call.
 */
class FirebaseUser internal constructor(val uid: String) {
    internal val idToken: String = listOf(
        """{"alg":"none","typ":"JWT"}""",
        """{"sub":"$uid","user_id":"$uid","provider_id":"anonymous"}""",
    ).joinToString(".", postfix = ".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
}

class AuthResult internal constructor(val user: FirebaseUser)
