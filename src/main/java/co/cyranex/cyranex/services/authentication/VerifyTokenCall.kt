/*
 * Callable for the VerifyToken function with no parameters and a Unit result, so only success or
 * failure matters.
 */
package co.cyranex.cyranex.services.authentication

import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName

class VerifyTokenCall : FirebaseFunctionCall<Unit>(
    FirebaseFunctionName.VerifyToken,
    Unit::class
)
