/*
 * Contract for fetching the organization settings in a suspend call.
 */
package co.cyranex.api.internalBackendApi.users.organizationSettings

interface IOrganizationSettingsApi {
    suspend fun get(): OrganizationSettingsResponse
}
