/*
 * Fetches the organization settings by running a new OrganizationSettingsNetworkCall through the
 * shared internal-backend executor and returning the decoded response. Errors from the executor
 * are not handled here and reach the caller.
 */
package co.cyranex.api.internalBackendApi.users.organizationSettings

import co.cyranex.api.internalBackendApi.executeForInternalBackend
import co.cyranex.network.INetworkCallExecutor

class OrganizationSettingsApi(private val networkCallExecutor: INetworkCallExecutor) :
    IOrganizationSettingsApi {
    /**
     * The response type comes only from the class argument, OrganizationSettingsResponse.
     */
    override suspend fun get() =
        networkCallExecutor.executeForInternalBackend(
            OrganizationSettingsResponse::class,
            OrganizationSettingsNetworkCall()
        )
}
