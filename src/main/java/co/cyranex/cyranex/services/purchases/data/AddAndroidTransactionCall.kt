/*
 * Sends a subscription ID and purchase token to the AddAndroidTransactionCall Firebase function,
 * which returns no result data (Unit).
 */
package co.cyranex.cyranex.services.purchases.data

import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName

internal class AddAndroidTransactionCall(subscriptionId: String, token: String) :
    FirebaseFunctionCall<Unit>(
        FirebaseFunctionName.AddAndroidTransactionCall,
        Unit::class,
        mapOf(
            "subscriptionId" to subscriptionId,
            "token" to token
        )
    )
