/*
 * Fetches the organization's user list by building a fresh call for each request and handing it to
 * the executor, which returns a decoded OrganizationUsersResponse.
 */
package co.cyranex.api.internalBackendApi.users.organizationUsers

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.network.INetworkCallExecutor

class OrganizationUsersApi(private val networkCallExecutor: INetworkCallExecutor) : IOrganizationUsersApi {

    override suspend fun getUsers(): OrganizationUsersResponse {

        val call = OrganizationUsersNetworkCall()
        return networkCallExecutor.executeForInternalBackend(OrganizationUsersResponse::class, call)
    }
}
