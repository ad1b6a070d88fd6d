package co.cyranex.api.internalBackendApi.users.organizationSettings

/**
 * Top-level shape of the /v4/accounts/me body.
 */
class OrganizationSettingsResponse(
    val account: AccountResponse
)
