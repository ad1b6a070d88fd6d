/*
 * Signs an enterprise user in with an email and password, then tries to save the returned token in
 * secured storage before returning the response. A failure while saving is caught and logged, so
 * it never fails the sign-in. A failure in the network call itself is not caught here and reaches
 * the caller.
 */
package co.cyranex.api.internalBackendApi.users.enterpriseSignIn

import android.content.Context
import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.network.INetworkCallExecutor
import co.cyranex.persistence.securedData.HYPSecuredData
import co.cyranex.persistence.securedData.SecuredDataKey

private const val TAG = "RegisterConsumerApi"

class EnterpriseSignInApi(private val networkCallExecutor: INetworkCallExecutor) :
    IEnterpriseSignInApi {
    override suspend fun signIn(
        email: String,
        password: String,
        context: Context
    ): EnterpriseSignInResponse {
        val response =
            networkCallExecutor.executeForInternalBackend(
                EnterpriseSignInResponse::class,
                EnterpriseSignInNetworkCall(email = email, password = password)
            )

        runCatching {
            HYPSecuredData.setString(
                response.token,
                SecuredDataKey.Token,
                context = context,
            )
        }.onFailure {
            // Logging is also wrapped in runCatching, so a logger failure cannot escape either.
            runCatching {
                LoggerFactory.get.error(TAG, "Failed to save JWT token - $it")
            }
        }

        return response
    }
}
