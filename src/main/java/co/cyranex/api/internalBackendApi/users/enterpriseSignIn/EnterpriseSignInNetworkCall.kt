/*
 * Describes the sign-in request as a list of abilities: a POST to the sign-in path with a JSON
 * content type, carrying the email and password as sensitive parameters.
 */
package co.cyranex.api.internalBackendApi.users.enterpriseSignIn

import co.cyranex.api.internalBackendApi.BaseAnonymousInternalBackendNetworkCall
import co.cyranex.network.ICyranexLoginNetworkCall
import co.cyranex.network.abilities.HeaderAbility
import co.cyranex.network.abilities.HttpMethodAbility
import co.cyranex.network.abilities.PathAbility
import co.cyranex.network.abilities.SensitiveParameterAbility

class EnterpriseSignInNetworkCall(
    email: String,
    password: String
) : BaseAnonymousInternalBackendNetworkCall(), ICyranexLoginNetworkCall {
    /**
     * The abilities are added in the constructor, so each instance is complete once built. It
     * extends the anonymous base class, unlike the other calls here.
     */
    init {
        abilities.addAll(
            listOf(
                HttpMethodAbility.post,
                PathAbility("/v4/auth/sign-in"),
                HeaderAbility(key = "Content-Type", value = "application/json"),
                SensitiveParameterAbility("email", email),
                SensitiveParameterAbility("password", password)
            )
        )
    }
}
