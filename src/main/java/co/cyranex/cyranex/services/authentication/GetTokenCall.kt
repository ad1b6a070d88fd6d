package co.cyranex.cyranex.services.authentication

import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName

/**
 * Parameters go out under the keys "userId" and "sig"; renaming a key changes the request sent.
 */
class GetTokenCall(
    userId: String,
    signature: String
) : FirebaseFunctionCall<GetTokenResponse>(
    functionName = FirebaseFunctionName.GetTokenCall,
    returnType = GetTokenResponse::class,
    parameters = mapOf(
        "userId" to userId,
        "sig" to signature
    )
)
