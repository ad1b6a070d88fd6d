/*
 * Decoded body of the users request, holding the list of users.
 */
package co.cyranex.api.internalBackendApi.users.organizationUsers

import kotlinx.serialization.Serializable

@Serializable
class OrganizationUsersResponse(
    val users: List<OrganizationUserResponse>,
)
