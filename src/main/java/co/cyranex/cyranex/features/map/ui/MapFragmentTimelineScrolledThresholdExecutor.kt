/*
 * Creates a ThresholdExecutor using 300 ms and the timeline-scrolled reporter. Each invoke returns
 * a new instance.
 */
package co.cyranex.cyranex.features.map.ui

import co.cyranex.core.thresholdExecutor.ThresholdExecutor

internal object MapFragmentTimelineScrolledThresholdExecutor : () -> ThresholdExecutor<Unit> {

    override fun invoke(): ThresholdExecutor<Unit> = ThresholdExecutor(
        300L,
        MapFragmentTimelineScrolledReporter
    )
}
