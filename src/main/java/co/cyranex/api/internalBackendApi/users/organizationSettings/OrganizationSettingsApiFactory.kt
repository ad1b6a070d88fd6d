/*
 * Holds one shared settings API instance, created once with the shared network call executor.
 */
package co.cyranex.api.internalBackendApi.users.organizationSettings

import co.cyranex.network.NetworkCallExecutorFactory

object OrganizationSettingsApiFactory {
    val get: IOrganizationSettingsApi =
        OrganizationSettingsApi(networkCallExecutor = NetworkCallExecutorFactory.get)
}
