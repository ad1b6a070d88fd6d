package co.cyranex.api.internalBackendApi.users.enterpriseSignIn

import kotlinx.serialization.Serializable

/**
 * Body of the sign-in answer; the token is stored by EnterpriseSignInApi.
 */
@Serializable
class EnterpriseSignInResponse(val token: String)
