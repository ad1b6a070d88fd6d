/*
 * Top-level settings payload, decoded from JSON with a single account field.
 */
package co.cyranex.api.internalBackendApi.users.organizationSettings

import kotlinx.serialization.Serializable

@Serializable
class OrganizationSettingsResponse(
    val account: AccountResponse
)
