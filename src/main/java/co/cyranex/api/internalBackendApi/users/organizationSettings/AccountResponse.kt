package co.cyranex.api.internalBackendApi.users.organizationSettings

/**
 * Account part of the /v4/accounts/me response.
 */
class AccountResponse(
    val id: String,
    val settings: AccountSettings
)
