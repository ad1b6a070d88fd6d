/*
 * Holds one shared sign-in API instance, built once with the shared network call executor.
 */
package co.cyranex.api.internalBackendApi.users.enterpriseSignIn

import co.cyranex.network.NetworkCallExecutorFactory

object EnterpriseSignInApiFactory {

    val get: IEnterpriseSignInApi =
        EnterpriseSignInApi(networkCallExecutor = NetworkCallExecutorFactory.get)
}
