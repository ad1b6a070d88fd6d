/*
 * Carries a token decoded by kotlinx.serialization.
 */
package co.cyranex.cyranex.services.authentication

import kotlinx.serialization.Serializable

/**
 * A payload without a token field decodes with token left null.
 */
@Serializable
class GetTokenResponse(
    val token: String? = null
)
