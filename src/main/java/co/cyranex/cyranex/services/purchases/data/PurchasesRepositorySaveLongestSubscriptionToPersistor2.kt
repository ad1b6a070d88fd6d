/*
 * Logs failures raised while saving the longest subscription to persistence; it only logs the
 * throwable's string form and ignores the coroutine context.
 */
package co.cyranex.cyranex.services.purchases.data

import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import kotlin.coroutines.CoroutineContext

private object SaveLongestSubscriptionErrorHandler : (CoroutineContext, Throwable) -> Unit {
    override fun invoke(context: CoroutineContext, throwable: Throwable) {
        LoggerFactory.get.error(
            "PurchasesRepository",
            "An exception has occurred while saving longest subscription to persistence - $throwable"
        )
    }
}
