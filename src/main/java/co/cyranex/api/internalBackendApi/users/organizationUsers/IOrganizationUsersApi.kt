package co.cyranex.api.internalBackendApi.users.organizationUsers

/**
 *  Api interface for users
 */
interface IOrganizationUsersApi {

    /**
     * Fetches the whole user list in one response; there are no paging arguments.
     */
    suspend fun getUsers(): OrganizationUsersResponse
}
