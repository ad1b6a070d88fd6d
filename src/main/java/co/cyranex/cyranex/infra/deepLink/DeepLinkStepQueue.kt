/*
 * Keeps an ordered, serializable list of deep-link steps and consumes them as fragments report
 * their ids, telling each fragment which destination comes next.
 */
package co.cyranex.cyranex.infra.deepLink

import java.util.LinkedList
import java.util.Queue
import kotlinx.serialization.Serializable

@Serializable
class DeepLinkStepQueue(
    private val deepLinkSteps: Array<DeepLinkStep>
) {
    /**
     * The queue is built from the array on first access, and the steps it consumes are removed
     * only from this queue.
     */
    private val deepLinkStepQueue: Queue<DeepLinkStep?> by lazy { initDeepLinkStepQueue(deepLinkSteps) }

    /**
     * Example with steps [A,B]: for A, A is polled and a copy of B is returned. For X, a copy of A
     * is returned and nothing is consumed. With [C] and fragment C, C itself is returned. An empty
     * queue gives null.
     */
    fun getDeepLinkStepForFragment(fragmentId: Int): DeepLinkStep? {
        var currentDeepLinkStep = deepLinkStepQueue.peek() ?: return null

        while(currentDeepLinkStep.destinationId == fragmentId) {
            val deepLinkStepToReturn = deepLinkStepQueue.poll() ?: return null
            currentDeepLinkStep = deepLinkStepQueue.peek() ?: return deepLinkStepToReturn
        }

        return DeepLinkStep(currentDeepLinkStep.destinationId)
    }

    private fun initDeepLinkStepQueue(deepLinkSteps: Array<DeepLinkStep>): Queue<DeepLinkStep?> {
        val deepLinkStepsQueue: Queue<DeepLinkStep?> = LinkedList<DeepLinkStep?>()

        deepLinkSteps.forEach {
            deepLinkStepsQueue.add(it)
        }

        return deepLinkStepsQueue
    }
}
