/*
 * Declares the UserSubscriptionCall Firebase function request, sent with no arguments, whose
 * response is read as SubscriptionsResult.
 */
package co.cyranex.cyranex.services.purchases.data

import co.cyranex.cyranex.services.firebase.FirebaseFunctionCall
import co.cyranex.cyranex.services.firebase.FirebaseFunctionName

internal class GetUserSubscriptionsCall :
    FirebaseFunctionCall<SubscriptionsResult>(
        FirebaseFunctionName.UserSubscriptionCall,
        SubscriptionsResult::class
    )
