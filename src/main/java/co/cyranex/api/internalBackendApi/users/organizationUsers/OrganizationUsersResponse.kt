package co.cyranex.api.internalBackendApi.users.organizationUsers

/**
 * Parsed body of /v4/users; users holds one entry per returned user.
 */
class OrganizationUsersResponse(
    val users: List<OrganizationUserResponse>,
)
