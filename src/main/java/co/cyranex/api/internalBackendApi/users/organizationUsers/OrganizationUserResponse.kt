package co.cyranex.api.internalBackendApi.users.organizationUsers

import kotlinx.serialization.Serializable

/**
 * One entry of the /v4/users list; no field of it is read.
 */
@Serializable
class OrganizationUserResponse
