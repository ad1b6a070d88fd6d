/*
 * Serializable account entry in the settings response, with its id and settings.
 */
package co.cyranex.api.internalBackendApi.users.organizationSettings

import kotlinx.serialization.Serializable

@Serializable
class AccountResponse(
    val id: String,
    val settings: AccountSettings
)
