/*
 * Turns raw scroll-change callbacks into deltas plus an idle or scrolling state signal. Each
 * change first reports SCROLLING if the state differs, then passes dx and dy to onScrolled. It
 * then feeds a ThresholdExecutor built with THRESHOLD_MILLISECONDS, whose action switches the
 * state back to IDLE.
 */
package co.cyranex.cyranex.utils

import co.cyranex.core.thresholdExecutor.ThresholdExecutor

abstract class AScrollStateListener {

    companion object {
        const val NESTED_SCROLL_STATE_IDLE = 0
        const val NESTED_SCROLL_STATE_SCROLLING = 1
    }

    @Suppress("PropertyName")
    private var currentScrollState = NESTED_SCROLL_STATE_IDLE

    private val updateIdleThresholdExecutor: ThresholdExecutor<Unit> by lazy {
        createUpdateIdleThresholdExecutor()
    }

    fun handleScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        updateStateAndNotifyIfNeeded(NESTED_SCROLL_STATE_SCROLLING)
        // Deltas are new minus old, so scrollY moving from 250 to 300 gives dy 50.
        onScrolled(scrollX - oldScrollX, scrollY - oldScrollY)
        updateIdleThresholdExecutor.executeWithData(Unit)
    }

    private fun createUpdateIdleThresholdExecutor(): ThresholdExecutor<Unit> {
        return ThresholdExecutor(THRESHOLD_MILLISECONDS) {
            updateStateAndNotifyIfNeeded(NESTED_SCROLL_STATE_IDLE)
        }
    }

    private fun updateStateAndNotifyIfNeeded(newState: Int) {
        // This guard makes onScrollStateChanged fire only on transitions, not on every scroll
        // event.
        if (currentScrollState != newState) {
            currentScrollState = newState
            onScrollStateChanged(currentScrollState)
        }
    }

    abstract fun onScrollStateChanged(newState: Int)

    abstract fun onScrolled(dx: Int, dy: Int)
}
