/*
 * Starts a fire-and-forget coroutine in the supplied scope that collects the IHYPMap's
 * selected-location flow and runs the suspend action for each emitted value, including null.
 */
package co.cyranex.hypmap

import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import kotlinx.coroutines.CoroutineScope

internal class ObserveSelectedAssetAction(
    private val scope: CoroutineScope,
    private val action: suspend (SelectedLocationData?) -> Unit
) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        scope.launchAndForget {
            // An error from the flow or the action ends collection; cancellation returns quietly,
            // and other errors are logged as a warning.
            kotlin.runCatching {
                hypMap.selectedLocationFlow
                    .collect { action(it) }
            }.onFailure { throwable ->
                if (throwable.isCoroutineCancellationException()) return@launchAndForget
                LoggerFactory.get.warning(
                    "HYPMapContainerFragment",
                    "Failed to observe selected location - $throwable"
                )
            }
        }
    }
}
