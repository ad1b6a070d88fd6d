package co.cyranex.api.internalBackendApi.users.organizationUsers

/**
 * One entry of the /v4/users list; no field of it is read.
 */
class OrganizationUserResponse
