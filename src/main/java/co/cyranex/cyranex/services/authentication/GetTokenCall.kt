/*
 * Callable request for a token: sends the user id and signature as userId and sig, expecting a
 * GetTokenResponse.
 */
package co.cyranex.cyranex.services.authentication

import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName

class GetTokenCall(
    userId: String,
    signature: String
) : FirebaseFunctionCall<GetTokenResponse>(
    FirebaseFunctionName.GetTokenCall,
    GetTokenResponse::class,
    mapOf(
        "userId" to userId,
        "sig" to signature
    )
)
