/*
 * Contract for signing in with email and password; the implementation uses the Context to store
 * the returned token.
 */
package co.cyranex.api.internalBackendApi.users.enterpriseSignIn

import android.content.Context

interface IEnterpriseSignInApi {
    suspend fun signIn(
        email: String,
        password: String,
        context: Context,
    ): EnterpriseSignInResponse
}
