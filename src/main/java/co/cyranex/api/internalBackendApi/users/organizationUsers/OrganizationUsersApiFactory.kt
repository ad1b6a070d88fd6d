/*
 * Holds one shared OrganizationUsersApi, created on first access with the shared executor.
 */
package co.cyranex.api.internalBackendApi.users.organizationUsers

import co.cyranex.network.NetworkCallExecutorFactory

object OrganizationUsersApiFactory {
    val get: IOrganizationUsersApi = OrganizationUsersApi(NetworkCallExecutorFactory.get)
}
